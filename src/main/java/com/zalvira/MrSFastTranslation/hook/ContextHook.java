/*
 * Before-hook on a ContextWrapper method that takes the class loader from the Context passed as
 * the first argument and forwards it to BaseHook.hookClassLoader.
 */
package com.zalvira.MrSFastTranslation.hook;

import android.content.Context;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

class ContextHook extends XC_MethodHook {
    final BaseHook base;
    final XC_LoadPackage.LoadPackageParam loadParam;

    ContextHook(BaseHook base, XC_LoadPackage.LoadPackageParam loadParam) {
        this.base = base;
        this.loadParam = loadParam;
    }

    @Override
    public void beforeHookedMethod(XC_MethodHook.MethodHookParam methodHookParam) {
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
        // Assumes the hooked method's first argument is a non-null Context. Anything else throws
        // ClassCastException or NullPointerException out of the hook.
        ClassLoader loader = ((Context) methodHookParam.args[0])
                .getClassLoader();
        if (loader == null) {
            return;
        }
        // Exceptions from the subclass are discarded, so the hooked call still proceeds normally.
        try {
            base.hookClassLoader(loadParam, loader);
        } catch (Throwable t) {
        }
    }
}
