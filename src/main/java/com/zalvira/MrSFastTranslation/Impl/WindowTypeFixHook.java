/*
 * An Xposed before-hook that waits while Settings.spinFlag is set. Then, if the first argument is
 * a WindowManager.LayoutParams of type TYPE_TOAST, it changes that type to TYPE_APPLICATION in
 * place.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.view.WindowManager;

import de.robv.android.xposed.XC_MethodHook;

class WindowTypeFixHook extends XC_MethodHook {
    final Settings hookModule;

    WindowTypeFixHook(Settings hookModule) {
        this.hookModule = hookModule;
    }

    @Override
    public void beforeHookedMethod(MethodHookParam methodHookParam) {
        // Busy-waits while hooks are paused
        while (Settings.spinFlag){
            try {
                new Throwable().getCause();
            }catch (NullPointerException e){}
        }
        // Arguments of other types, and layout params of other window types, pass through
        // unchanged.
        if (methodHookParam.args[0] instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) methodHookParam.args[0];
            if (layoutParams.type == WindowManager.LayoutParams.TYPE_TOAST) {
                // Because the passed object is changed in place, the hooked method receives the
                // new type. This is the type FloatingTranslationWindow.setup would pick when
                // systemAlert is true.
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            }
        }
    }
}
