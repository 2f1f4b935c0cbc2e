package com.zalvira.MrSFastTranslation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.StringDecoder;

public class IntentUtils {
    public static void openLink(Context ctx, String url) {
        openLinkWithMode(ctx, url, 1);
    }

    public static void openLinkWithMode(Context ctx, String url, int mode){
        String uriString = StringDecoder.decode(new byte[]{}, "")
                +  url
                + StringDecoder.decode(new byte[]{}, "")
                + (mode == 0 ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, ""))
                + StringDecoder.decode(new byte[]{}, "");
        openUri(ctx, StringDecoder.decode(new byte[]{}, ""), Intent.FLAG_ACTIVITY_NEW_TASK, uriString, "");
    }
    public static void openUri(Context ctx, String activityAction, int intentFlags, String uriString, String mimeType){
        Intent intent= new Intent(activityAction);

        if (intentFlags != 0)
            intent.setFlags(intentFlags);

        if (mimeType.equals("")){
            intent.setData(Uri.parse(uriString));
        }
        else{
            intent.setDataAndType(Uri.parse(uriString), mimeType);
        }

        try {
            ctx.startActivity(intent);
        }
        catch (Exception  e){
            ToastHelper.showToast(ctx, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }

    }
    public static void shareText(Context context, String shareText){
        Intent sendIntent = new Intent();
        sendIntent.setAction(StringDecoder.decode(new byte[]{}, ""));
        sendIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), shareText);
        sendIntent.setType(StringDecoder.decode(new byte[]{}, ""));
        context.startActivity(Intent.createChooser(sendIntent, StringDecoder.decode(new byte[]{}, "")));
    }
    public static void openWebLink(Context ctx, String url){
        String uriString = StringDecoder.decode(new byte[]{}, "") + url;
        openUri(ctx, StringDecoder.decode(new byte[]{}, ""), Intent.FLAG_ACTIVITY_NEW_TASK, uriString, "");
    }
    public static void openWebUrl(Context ctx, String url) {
        String uriString = StringDecoder.decode(new byte[]{}, "")
                +  url;
        openUri(ctx, StringDecoder.decode(new byte[]{}, ""), Intent.FLAG_ACTIVITY_NEW_TASK, uriString, "");
    }
}
