/*
 * Runs before a hooked Application method and initialises the xUtils library with that Application
 * instance, with its debug mode switched off.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.app.Application;

import de.robv.android.xposed.XC_MethodHook;

import org.xutils.x;

class AppInitHook extends XC_MethodHook {

    final Settings owner;

    AppInitHook(Settings owner) {
        this.owner = owner;
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        // Holds the hooked call here for as long as Settings.spinFlag stays set.
        while (Settings.spinFlag) {
            switch (1) {
                case 1:
                    while (Settings.spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {} catch (Throwable e) {
                            throw e;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        super.beforeHookedMethod(param);
        // param.thisObject must be an Application, or the cast throws before init runs.
        x.Ext.init((Application) param.thisObject);
        x.Ext.setDebug(false);
    }
}
