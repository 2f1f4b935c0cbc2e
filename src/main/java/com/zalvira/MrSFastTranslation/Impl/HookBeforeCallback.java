/*
 * An Xposed hook that, before the hooked method runs, hands its call parameters to the Settings
 * callback handler's onClipboardHook.
 */
package com.zalvira.MrSFastTranslation.Impl;

import de.robv.android.xposed.XC_MethodHook;

class HookBeforeCallback extends XC_MethodHook {
    final Settings hookModule;

    HookBeforeCallback(Settings hookModule) {
        this.hookModule = hookModule;
    }

    @Override
    public void beforeHookedMethod(MethodHookParam methodHookParam) {
        hookModule.callbackHandler.onClipboardHook(methodHookParam);
    }
}
