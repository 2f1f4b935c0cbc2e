package com.zalvira.MrSFastTranslation.util;

import android.content.Context;
import android.widget.Toast;

public class SimpleToast {
    static Toast toast;

    public static void showToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, "" + (message), Toast.LENGTH_LONG);
        } else {
            toast.setText("" + (message));
        }
        toast.show();
    }
}
