/*
 * Hooks each loaded package in two stages: hookPackage first passes the package's own class loader
 * to the subclass's hookClassLoader, then hookAll installs two global hooks so that loaders
 * appearing later reach the same method. One hook runs before a ContextWrapper method and passes
 * the loader of the Context it receives. The other runs after every ClassLoader constructor and
 * passes the new loader. Subclasses therefore get hookClassLoader many times, possibly with the
 * same loader again, and must tolerate repeats.
 */
package com.zalvira.MrSFastTranslation.hook;

import android.content.ContextWrapper;

import com.zalvira.MrSFastTranslation.util.XposedHooks;
import com.StringDecoder;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public abstract class BaseHook {
    // Stays false, so the guard loops never run.
    static boolean spinFlag = false;

    public void hookPackage(XC_LoadPackage.LoadPackageParam loadParam) {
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
        hookClassLoader(loadParam, loadParam.classLoader);
        hookAll(loadParam);
    }

    void hookAll(final XC_LoadPackage.LoadPackageParam loadParam) {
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
        XposedHooks.findAndHookMethod(
                ContextWrapper.class,
                StringDecoder.decode(new byte[]{}, ""),
                new ContextHook(this, loadParam));
        // Hooks every constructor, so any loader created in the process afterwards, even one
        // unrelated to the app, triggers hookClassLoader.
        XposedHooks.hookAllConstructors(ClassLoader.class, new ClassLoaderHook(this, loadParam));
    }

    /**
     * Called once per discovered loader, so implementations see each loader and not only the
     * first.
     */
    public abstract void hookClassLoader(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader);
}
