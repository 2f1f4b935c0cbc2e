package util;

import android.content.Context;

import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.util.PackageUtils;

public class AppListHelper {
    public static String[] getAppList(Context context) {
        return PackageUtils.getInputMethodPackages(context);
    }

    public static String getLabel(Context context, String packageName) {
        return PackageUtils.getAppLabel(context, packageName);
    }

    public static String getAppName(Context context) {
        return BuildStrings.titlePrefix;
    }
}
