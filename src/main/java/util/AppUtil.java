package util;

import android.content.Context;

import com.zalvira.MrSFastTranslation.util.PackageUtils;

public class AppUtil {
    public static String[] getPackages(Context context) {
        return PackageUtils.getInputMethodPackages(context);
    }

    public static String getAppName(Context context, String packageName) {
        return PackageUtils.getAppLabel(context, packageName);
    }
}
