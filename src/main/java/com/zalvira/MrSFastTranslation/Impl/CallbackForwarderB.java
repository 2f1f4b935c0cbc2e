package com.zalvira.MrSFastTranslation.Impl;

import android.util.Log;

import com.zalvira.MrSFastTranslation.translate.api.TranslateListener;

        class CallbackForwarderB implements TranslateListener {
        final TranslationHook2 owner;
        final TranslationHook2.TranslationCallback listener;

        CallbackForwarderB(TranslationHook2 owner, TranslationHook2.TranslationCallback listener) {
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
