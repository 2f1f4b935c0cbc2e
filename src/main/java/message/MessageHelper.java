package message;

import android.content.Context;

import com.zalvira.MrSFastTranslation.util.SimpleToast;

public class MessageHelper {
    public static void show(Context context, String message) {
        SimpleToast.showToast(context, message);
    }
}
