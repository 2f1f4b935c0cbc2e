package com.zalvira.MrSFastTranslation.hook;

import com.StringDecoder;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public abstract class ClassCheckHook extends PackageFilterHook {
    // Stays false, so the guard loops never run.
    static boolean qwerty21345hjdnjd = false;

    public abstract void onClassMissing(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader);

    @Override
    public void onPackageMatched(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
        while (qwerty21345hjdnjd) {
            switch (1) {
                case 1:
                    while (qwerty21345hjdnjd) {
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
            onClassMissing(loadParam, classLoader);
        }
    }
}
