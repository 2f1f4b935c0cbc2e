// Stand-in for the Xposed framework API (the host program): holder of LoadPackageParam, the
// description of the app package being loaded. A driver playing the framework fills its fields.
package de.robv.android.xposed.callbacks;

import android.content.pm.ApplicationInfo;

public final class XC_LoadPackage {

    private XC_LoadPackage() {
    }

    public static class LoadPackageParam {
        /** Package name of the app being loaded. */
        public String packageName;
        /** Class loader of the app being loaded. */
        public ClassLoader classLoader;
        /** Whether this is the first (main) application of the process. */
        public boolean isFirstApplication;
        /** Application info of the app being loaded. */
        public ApplicationInfo appInfo;

        public LoadPackageParam() {
        }
    }
}
