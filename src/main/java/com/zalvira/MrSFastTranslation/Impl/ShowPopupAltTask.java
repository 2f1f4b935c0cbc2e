/*
 * Runnable that showPopupAlt posts to the main looper. It sets up the shared floating window at
 * the given position, then shows the text there. It matches ShowPopupTask except that the
 * system-alert flag is false.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.Context;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

class ShowPopupAltTask implements Runnable {
    final Context context;
    final int popupX;
    final int popupY;
    final String text;
    final TranslationHook owner;

    ShowPopupAltTask(TranslationHook owner, Context context, int popupX, int popupY, String text) {
        this.owner = owner;
        this.context = context;
        this.popupX = popupX;
        this.popupY = popupY;
        this.text = text;
    }

    @Override
    public void run() {
        owner.window.setSystemAlert(false);
        owner.window.setup(context, popupX, popupY);
        owner.window.setExtraViewsEnabled(owner.helper.isShowTurnTrans());
        owner.window.setTouchable(true);
        // The auto-hide delay is computed from the raw text before its Unicode escapes are turned
        // into characters.
        owner.window.setTimeout(owner.helper.calcDelayFor(text));
        owner.window.setBackgroundAlpha(owner.helper.getBackgroundAlpha());
        // Escapes are resolved only for display; the delay above used the escaped form.
        owner.window.showText(UnicodeUtil.unescapeUnicode(text));
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + context.getPackageName());
    }
}
