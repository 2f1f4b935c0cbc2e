/*
 * Runs after a hooked method on a Context. Once checkModuleReady accepts that context, it
 * registers an AfterClipChangeListener on the context's clipboard service. The new listener is
 * kept in clipListener so the listener can later unregister itself through this hook.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.ClipboardManager;
import android.content.Context;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.ModuleLog;

import de.robv.android.xposed.XC_MethodHook;

class ClipboardListenerAfterHook extends XC_MethodHook {

    ClipboardManager.OnPrimaryClipChangedListener clipListener;
    final Settings owner;
    /**
     * Read only by the log line written after registration.
     */
    final int mode;

    ClipboardListenerAfterHook(Settings owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
        super.afterHookedMethod(param);
        Context context = (Context) param.thisObject;
        if (context != null && owner.checkModuleReady(context)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.getString(new byte[]{}, ""));
            ClipboardManager.OnPrimaryClipChangedListener clipListener = new AfterClipChangeListener(this, clipboard, context);
            // Replaced on every hooked call, so removal through this field reaches only the most
            // recent listener.
            this.clipListener = clipListener;
            clipboard.addPrimaryClipChangedListener(clipListener);
            ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, "") + this.mode + StringDecoder.getString(new byte[]{}, "") + context.getPackageName());
        }
    }
}
