package ui;

import android.content.Context;

import com.zalvira.MrSFastTranslation.util.SimpleToast;

public class MessageHelper {
    public static void showMessage(Context context, String message) {
        SimpleToast.showToast(context, message);
    }
}
