/*
 * After-hook on ClassLoader constructors that logs each newly constructed loader and forwards it
 * to BaseHook.hookClassLoader.
 */
package com.zalvira.MrSFastTranslation.hook;

import com.zalvira.MrSFastTranslation.util.LogStubs;
import com.StringDecoder;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

class ClassLoaderHook extends XC_MethodHook {
    final BaseHook base;
    final XC_LoadPackage.LoadPackageParam loadParam;

    ClassLoaderHook(BaseHook base, XC_LoadPackage.LoadPackageParam loadParam) {
        this.base = base;
        this.loadParam = loadParam;
    }

    @Override
    public void afterHookedMethod(XC_MethodHook.MethodHookParam methodHookParam) {
        while (BaseHook.spinFlag) {
            switch (1) {
                case 1:
                    while (BaseHook.spinFlag) {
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
        // In an after-constructor hook, thisObject is the instance just built, here the new
        // ClassLoader.
        ClassLoader loader = (ClassLoader) methodHookParam.thisObject;
        if (loader == null) {
            // A null instance is logged and skipped, so hookClassLoader never receives null from
            // this path.
            LogStubs.logMessage(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        LogStubs.logMessage(StringDecoder.decode(new byte[]{}, "") + loader.toString());
        // Errors from the subclass are swallowed so that a failed hook does not break the class
        // loader constructor inside the hooked app.
        try {
            base.hookClassLoader(loadParam, loader);
        } catch (Throwable t) {
        }
    }
}
