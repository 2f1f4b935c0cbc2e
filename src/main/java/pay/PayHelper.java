package pay;

import android.content.Context;

import com.zalvira.MrSFastTranslation.util.IntentUtils;

/** Starts the payment or chat app; it keeps no payment state. */
public class PayHelper {
    public static void openPayment(Context context, String code) {
        IntentUtils.openWebUrl(context, code);
    }

    public static void openQq(Context context, String id) {
        IntentUtils.openLink(context, id);
    }
}
