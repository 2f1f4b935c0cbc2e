/*
 * Limits BaseHook to packages that pass a name check: hookClassLoader calls isAllowed on the
 * package name and delegates to onPackageMatched with the loader only when the check passes.
 * Because hookClassLoader can run many times per package, isAllowed is evaluated again each time.
 * The check depends only on the package name, so every loader of one package gets the same
 * verdict.
 */
package com.zalvira.MrSFastTranslation.hook;

import com.StringDecoder;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

public abstract class PackageFilterHook extends BaseHook {
    // Stays false, so the guard loops never run.
    static boolean spinFlag = false;

    // False when the lower-cased package name contains any excluded token.
    public Boolean isAllowed(String str) {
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
        // Starts true, and each of the eight checks below can only turn it false, never back, so
        // their order does not matter and one matching token is enough.
        Boolean allow = true;
        String _ps;
        // Lower-casing is repeated before every check with the same result. Only the package side
        // is lower-cased, so a token containing upper-case letters can never match. A null package
        // name throws NullPointerException here.
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        _ps = str.toLowerCase();
        if (_ps.contains(StringDecoder.decode(new byte[]{}, ""))) allow = false;
        return allow;
    }

    @Override
    public void hookClassLoader(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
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
        // For example, a name containing any excluded token yields false, and onPackageMatched is
        // skipped for this loader.
        if (isAllowed(loadParam.packageName))
            onPackageMatched(loadParam, classLoader);
        return;
    }

    public abstract void onPackageMatched(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader);
}
