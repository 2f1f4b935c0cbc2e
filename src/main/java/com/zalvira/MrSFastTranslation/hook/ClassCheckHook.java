/*
 * Calls a subclass's onClassMissing only for loaders that cannot supply one named class.
 * onPackageMatched runs after the package filter passes, tries to load that class, and treats both
 * a null result and any thrown error as the class being absent.
 */
package com.zalvira.MrSFastTranslation.hook;

import com.StringDecoder;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public abstract class ClassCheckHook extends PackageFilterHook {
    // Stays false, so the guard loops never run.
    static boolean spinFlag = false;

    public abstract void onClassMissing(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader);

    @Override
    public void onPackageMatched(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
        while (spinFlag) {
            switch (1) {
                case 1:
                    while (spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        try {
            if (classLoader.loadClass(StringDecoder.decode(new byte[]{}, "")) == null) {
                onClassMissing(loadParam, classLoader);
            }
        } catch (Throwable t) {
            // Any failure, such as ClassNotFoundException, counts as missing, so only a loader
            // that actually finds the class suppresses the callback.
            onClassMissing(loadParam, classLoader);
        }
    }
}
