/*
 * Reacts to primary clipboard changes inside a hooked app's context and forwards copied text to
 * the owning Settings for translation. The listener stays active only while an integer preference
 * equals 1 and the current package equals the whitelist entry at a stored position. Otherwise it
 * unregisters the hook's stored listener. When text is present, it goes to handleTranslateRequest
 * together with the language detectLanguage derives from the clip label and the text.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.util.ModuleLog;

class AfterClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    final ClipboardListenerAfterHook hook;
    final ClipboardManager clipboard;
    final Context context;

    AfterClipChangeListener(ClipboardListenerAfterHook hook, ClipboardManager clipboard, Context context) {
        this.hook = hook;
        this.clipboard = clipboard;
        this.context = context;
    }

    @Override
    public void onPrimaryClipChanged() {
        // The mode is re-read on every change, so switching away from 1 detaches the listener at
        // the next clipboard change rather than at once.
        if (Settings.getPrefs().getInt(StringDecoder.getString(new byte[]{}, ""), 0) != 1) {
            this.clipboard.removePrimaryClipChangedListener(this.hook.clipListener);
        } else {
            try {
                // The whitelist is one delimited preference string. A stored position past its
                // last entry throws, and the catch logs and returns without unregistering.
                String[] appWhiteList = Settings.prefs.getString(StringDecoder.getString(new byte[]{}, ""), "").split(StringDecoder.getString(new byte[]{}, ""));
                int position = Settings.getPrefs().getInt(StringDecoder.getString(new byte[]{}, ""), 0);
                if (!this.context.getPackageName().equals(appWhiteList[position])) {
                    this.clipboard.removePrimaryClipChangedListener(this.hook.clipListener);
                    return;
                }
            } catch (Throwable th) {
                ModuleLog.logError(Log.getStackTraceString(th));
                return;
            }
            ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, ""));
            ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, "") + BuildStrings.titlePrefix + StringDecoder.getString(new byte[]{}, ""));
            ClipData clipData = this.clipboard.getPrimaryClip();
            // Only the first clip item is used, and a null clip or a first item without text ends
            // handling.
            if (clipData == null || clipData.getItemAt(0).getText() == null) {
                return;
            }
            ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, ""));
            this.hook.owner.handleTranslateRequest(this.context, clipData.getItemAt(0).getText().toString(), this.hook.owner.detectLanguage(this.hook.owner.getClipLabel(clipData), clipData.getItemAt(0).getText().toString()));
        }
    }
}
