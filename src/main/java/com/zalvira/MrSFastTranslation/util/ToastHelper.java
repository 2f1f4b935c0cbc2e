package com.zalvira.MrSFastTranslation.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastHelper {
    public static boolean toastEnabled = false;
    static Toast toast = null;

    public static void showToast(Context context, CharSequence message) {
        showToast(context, message, 0, 0);
    }

    public static void showToast(Context mContext, CharSequence msg, int id, int gravity) {
        if (toast == null) {
            if (TextUtils.isEmpty(msg)) {
                toast = Toast.makeText(mContext, id, Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
            }
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
