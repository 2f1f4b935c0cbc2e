/*
 * Receives the outcome of the first translation request started by the hook's intent handler. On
 * success, a result matching the source text (ignoring whitespace) is logged as an error and
 * discarded. Otherwise an integer mode chooses a toast, a system-alert popup or an in-app popup at
 * the helper's stored coordinates. On failure, it builds a URL from a randomly picked pair and
 * both texts. It then retries once in the background through a FallbackResultCallback that reads
 * this object's fields.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.Context;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

class TranslateResultCallback implements Settings.TranslationCallback {

    final TranslationHook owner;

    final Context context;

    /**
     * The normalized, sanitized clipboard text; it is compared against the result and used for the
     * fallback URL.
     */
    final String sourceText;

    /**
     * Read from the intent bundle next to the clipboard text; here it is used only for the
     * fallback URL.
     */
    final String selectedText;

    TranslateResultCallback(TranslationHook owner, String sourceText, Context context, String selectedText) {
        this.owner = owner;
        this.sourceText = sourceText;
        this.context = context;
        this.selectedText = selectedText;
    }

    @Override
    public void onSuccess(String result) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + result);
        if (owner.helper.equalsIgnoreSpace(sourceText, result)) {
            UnicodeUtil.logError(StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        switch (Settings.getPrefs().getInt(StringDecoder.decode(new byte[]{}, ""), 0)) {
            case 0:
                // Stored coordinates are fetched twice per branch, index 0 for x and index 1 for
                // y.
                owner.prepareTranslation(context, owner.helper.getStoredCoordinates(context)[0], owner.helper.getStoredCoordinates(context)[1], result);
                break;
            case 1:
                owner.showPopup(context, owner.helper.getStoredCoordinates(context)[0], owner.helper.getStoredCoordinates(context)[1], result);
                break;
            case 2:
                owner.showPopupAlt(context, owner.helper.getStoredCoordinates(context)[0], owner.helper.getStoredCoordinates(context)[1], result);
                break;
        }
    }

    @Override
    public void onFailure(String error) {
        UnicodeUtil.logError(error);
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        // The helper takes the selected text before the source text, the reverse of this class's
        // constructor.
        String fallbackUrl = owner.helper.buildUrl(owner.helper.pickRandomPair(), selectedText, sourceText);
        owner.helper.translateInBackground(fallbackUrl, new FallbackResultCallback(this));
    }
}
