package com.zalvira.MrSFastTranslation.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.StringDecoder;

public class BroadcastUtils {
    public static void toggleReceiver(Context context, String intentFilterName, BroadcastReceiver mReceiver)
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(intentFilterName);
        filter.setPriority(Integer.MAX_VALUE);
        try {
            context.unregisterReceiver(mReceiver);
        } catch (Throwable e) {
            context.registerReceiver(mReceiver, filter);
        }
    }
    public static void sendBundleBroadcast(Context context, String intentFilterName, Bundle data){
        Intent injectIntent = new Intent();
        injectIntent.setAction(intentFilterName);
        injectIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), data);
        context.sendOrderedBroadcast(injectIntent, null);
    }
}
