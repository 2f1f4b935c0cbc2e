package theme;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.zalvira.MrSFastTranslation.R;

public class ThemeHelper {
    /** Gives the status bar the app's theme colour. */
    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.app_color_theme_6));
    }
}
