/*
 * Shows the result of the second translation request, which is made after the first one fails. The
 * hook, text and context are reached through the failed request's callback. A result equal to the
 * source text, ignoring whitespace, is dropped. Otherwise a stored integer mode shows it as a
 * toast, a system-alert popup or an in-app popup at the stored coordinates. A failure is only
 * logged, so no further attempt follows.
 */
package com.zalvira.MrSFastTranslation.Impl;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

class FallbackResultCallback implements Settings.TranslationCallback {

    /**
     * The failed first callback; the hook is reached as owner.owner.
     */
    final TranslateResultCallback owner;

    FallbackResultCallback(TranslateResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String result) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + result);
        // An unchanged text means nothing was translated, so nothing is shown.
        if (owner.owner.helper.equalsIgnoreSpace(owner.sourceText, result)) {
            return;
        }
        // A mode other than 0, 1 or 2 matches no case, and the result is not shown.
        switch (Settings.getPrefs().getInt(StringDecoder.decode(new byte[]{}, ""), 0)) {
            case 0:
                owner.owner.prepareTranslation(owner.context, owner.owner.helper.getStoredCoordinates(owner.context)[0], owner.owner.helper.getStoredCoordinates(owner.context)[1], result);
                break;
            case 1:
                owner.owner.showPopup(owner.context, owner.owner.helper.getStoredCoordinates(owner.context)[0], owner.owner.helper.getStoredCoordinates(owner.context)[1], result);
                break;
            case 2:
                owner.owner.showPopupAlt(owner.context, owner.owner.helper.getStoredCoordinates(owner.context)[0], owner.owner.helper.getStoredCoordinates(owner.context)[1], result);
                break;
        }
    }

    @Override
    public void onFailure(String error) {
        UnicodeUtil.logError(error);
    }
}
