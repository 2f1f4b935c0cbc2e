/*
 * Receives the outcome of one translation request made through Settings. On success, a result
 * equal to the original text apart from whitespace is dropped. Otherwise the result is shown by
 * the renderer that an integer display-mode preference selects, at coordinates from
 * getStoredCoordinates. On failure, the error is logged and a new request is sent through
 * translateInBackground, using a URL built from the pair pickRandomPair returns.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.Context;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.ModuleLog;

class TranslationResultCallback implements Settings.TranslationCallback {

    final Settings owner;
    /**
     * Compared with the result in onSuccess and passed as the last argument to buildUrl on retry.
     */
    final String text;
    final Context context;
    /**
     * Used only on retry, as buildUrl's middle argument.
     */
    final String sourceText;

    TranslationResultCallback(Settings owner, String text, Context context, String sourceText) {
        this.owner = owner;
        this.text = text;
        this.context = context;
        this.sourceText = sourceText;
    }

    @Override
    public void onSuccess(String result) {
        while (Settings.spinFlag) {
            switch (1) {
                case 1:
                    while (Settings.spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {} catch (Throwable e) {
                            throw e;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, "") + result);
        // A result that matches the input apart from spaces is logged as an error and not
        // displayed.
        if (this.owner.equalsIgnoreSpace(this.text, result)) {
            ModuleLog.logError(StringDecoder.getString(new byte[]{}, ""));
            return;
        }
        // Modes 0, 1 and 2 select prepareTranslation, showPopup and showPopupAlt respectively, and
        // any other value shows nothing. getStoredCoordinates is called twice per branch, taking
        // element 0 and then element 1 as the position.
        switch (Settings.getPrefs().getInt(StringDecoder.getString(new byte[]{}, ""), 0)) {
            case 0:
                this.owner.callbackHandler.prepareTranslation(this.context, this.owner.getStoredCoordinates(this.context)[0], this.owner.getStoredCoordinates(this.context)[1], result);
                return;
            case 1:
                this.owner.callbackHandler.showPopup(this.context, this.owner.getStoredCoordinates(this.context)[0], this.owner.getStoredCoordinates(this.context)[1], result);
                return;
            case 2:
                this.owner.callbackHandler.showPopupAlt(this.context, this.owner.getStoredCoordinates(this.context)[0], this.owner.getStoredCoordinates(this.context)[1], result);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailure(String error) {
        while (Settings.spinFlag) {
            switch (1) {
                case 1:
                    while (Settings.spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {} catch (Throwable e) {
                            throw e;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        ModuleLog.logError(error);
        ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, ""));
        ModuleLog.logInfo(StringDecoder.getString(new byte[]{}, ""));
        // The retry reuses the same texts with a newly picked pair and reports back through a
        // ResultListener wrapping this callback.
        this.owner.translateInBackground(this.owner.buildUrl(this.owner.pickRandomPair(), this.sourceText, this.text), new ResultListener(this));
    }
}
