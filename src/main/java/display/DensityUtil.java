package display;

import android.content.Context;

public class DensityUtil {
    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
