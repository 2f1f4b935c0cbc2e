package util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zalvira.MrSFastTranslation.util.DialogUtils;

public class DialogHelper {
    public static void showDialog(Context context, String title, String message, View view, String positive,
                                  DialogInterface.OnClickListener onPositive, String negative, String neutral) {
        DialogUtils.showDialog(context, title, null, message, view, positive, onPositive, negative, null, neutral, null);
    }
}
