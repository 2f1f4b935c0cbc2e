/*
 * Counterpart of ClipboardListenerAfterHook that registers a BeforeClipChangeListener before the
 * hooked Context method runs. It keeps that listener in clipListener so the listener can remove
 * it.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.ClipboardManager;
import android.content.Context;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.ModuleLog;

import de.robv.android.xposed.XC_MethodHook;

class ClipboardListenerBeforeHook extends XC_MethodHook {

    ClipboardManager.OnPrimaryClipChangedListener clipListener;
    final Settings owner;

    ClipboardListenerBeforeHook(Settings owner) {
        this.owner = owner;
    }

    @Override
    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
        super.beforeHookedMethod(param);
        Context context = (Context) param.thisObject;
        // A null context or a failed checkModuleReady skips registration entirely.
        if (context != null && owner.checkModuleReady(context)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.getString(new byte[]{}, ""));
            // Replaced on each call, and the listener removes whichever instance is stored here at
            // that moment.
            clipListener = new BeforeClipChangeListener(this, clipboard, context);
            clipboard.addPrimaryClipChangedListener(clipListener);
            ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, "") + context.getPackageName());
        }
    }
}
