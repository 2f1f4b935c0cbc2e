/*
 * Follows the same clipboard-to-translation path as AfterClipChangeListener, but is bound to mode
 * 2 and checks no package whitelist. Each change re-reads the mode preference. If the mode is no
 * longer 2, the hook's stored listener is removed. Otherwise the first clip item's text goes to
 * handleTranslateRequest with the language detectLanguage picks from the clip label and text.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.util.ModuleLog;

class BeforeClipChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    final ClipboardListenerBeforeHook hook;
    final ClipboardManager clipboard;
    final Context context;

    BeforeClipChangeListener(ClipboardListenerBeforeHook hook, ClipboardManager clipboard, Context context) {
        this.hook = hook;
        this.clipboard = clipboard;
        this.context = context;
    }

    @Override
    public void onPrimaryClipChanged() {
        if (Settings.getPrefs().getInt(StringDecoder.getString(new byte[]{}, ""), 0) != 2) {
            this.clipboard.removePrimaryClipChangedListener(this.hook.clipListener);
            return;
        }
        ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, ""));
        ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, "") + BuildStrings.titlePrefix + StringDecoder.getString(new byte[]{}, ""));
        ClipData clipData = this.clipboard.getPrimaryClip();
        // A null clip or a first item without text returns before the last log line and before any
        // translation request.
        if (clipData == null || clipData.getItemAt(0).getText() == null) {
            return;
        }
        ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, ""));
        this.hook.owner.handleTranslateRequest(this.context, clipData.getItemAt(0).getText().toString(), this.hook.owner.detectLanguage(this.hook.owner.getClipLabel(clipData), clipData.getItemAt(0).getText().toString()));
    }
}
