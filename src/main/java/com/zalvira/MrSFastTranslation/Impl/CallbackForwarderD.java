/*
 * Relays TranslateListener callbacks to a Settings.TranslationCallback. The result string goes
 * straight to onSuccess, while a Throwable becomes its printed stack trace for onFailure. Because
 * each callback checks for a null listener first, a missing listener means nothing is reported.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.util.Log;

import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;

        class CallbackForwarderD implements TranslateListener {

        final Settings owner;

        final Settings.TranslationCallback listener;

        CallbackForwarderD(Settings owner, Settings.TranslationCallback listener) {

                this.owner = owner;
                this.listener = listener;
        }

        @Override
        public void onResult(String result) {

                if (listener != null) {

                        listener.onSuccess(result);
                }
        }

        @Override
        public void onError(Throwable t) {

                if (listener != null) {

                        listener.onFailure(Log.getStackTraceString(t));
                }
        }
}
