/*
 * Takes a finished translation for a TranslationResultCallback session and shows it through the
 * owner's callbackHandler, at coordinates the owner has stored for the session's context. The
 * session supplies the source text, the context and the owning Settings. The display style is an
 * integer preference that is read again on every success.
 */
package com.zalvira.MrSFastTranslation.Impl;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

class ResultListener implements Settings.TranslationCallback {
    final TranslationResultCallback session;

    ResultListener(TranslationResultCallback session) {

        this.session = session;
    }

    @Override
    public void onSuccess(String result) {
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "" )+ result);

        // Results equal to the source text are skipped; others are applied in the stored output mode.
        if (!session.owner.equalsIgnoreSpace(session.text, result)) {

            // A missing preference yields 0. Any value other than 0, 1 or 2 matches no case, so
            // the result is logged but never shown.
            int action = Settings.getPrefs().getInt(StringDecoder.decode(new byte[]{}, "" ), 0);

            switch (action) {
                case 0:
                    // Each branch calls getStoredCoordinates twice, passing element 0 as the first
                    // position argument and element 1 as the second.
                    session.owner.callbackHandler.prepareTranslation(session.context, session.owner.getStoredCoordinates(session.context)[0], session.owner.getStoredCoordinates(session.context)[1], result);
                    break;
                case 1:
                    session.owner.callbackHandler.showPopup(session.context, session.owner.getStoredCoordinates(session.context)[0], session.owner.getStoredCoordinates(session.context)[1], result);
                    break;
                case 2:
                    session.owner.callbackHandler.showPopupAlt(session.context, session.owner.getStoredCoordinates(session.context)[0], session.owner.getStoredCoordinates(session.context)[1], result);

                    break;
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // A failure is only logged, and nothing is displayed to the user.
        UnicodeUtil.logError(error);
    }
}
