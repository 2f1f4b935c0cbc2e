/*
 * An Xposed before-hook that holds the calling thread while Settings.spinFlag is set, then
 * forwards the call parameters to the callback handler's onAppAttach.
 */
package com.zalvira.MrSFastTranslation.Impl;

import de.robv.android.xposed.XC_MethodHook;

class PauseAwareLayoutHook extends XC_MethodHook {
    final Settings hookModule;

    PauseAwareLayoutHook(Settings hookModule) {
        this.hookModule = hookModule;
    }

    @Override
    public void beforeHookedMethod(MethodHookParam methodHookParam) {
        // Busy-waits while hooks are paused
        while (Settings.spinFlag){
            try {
                // The loop body does no work. The thread keeps spinning until another thread
                // clears the flag.
                new Throwable().getCause();
            }catch (NullPointerException e){}
        }
        hookModule.callbackHandler.onAppAttach(methodHookParam);
    }
}
