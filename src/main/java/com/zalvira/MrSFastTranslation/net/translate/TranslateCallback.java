/*
 * Handles the reply to the detection request posted by the two-argument TranslatorBase.translate.
 * It then calls the four-argument translate with the source and target languages chosen from that
 * reply. Network errors, cancellation, a status mismatch and missing JSON keys all reach the
 * listener's onError. A null reply produces no callback at all.
 */
package com.zalvira.MrSFastTranslation.net.translate;

import android.text.TextUtils;

import com.StringDecoder;

import org.json.JSONObject;

class TranslateCallback implements org.xutils.common.Callback.CommonCallback<JSONObject> {
    final TranslatorBase owner;
    final String text;
    final TranslateListener listener;

    TranslateCallback(TranslatorBase owner, String text, TranslateListener listener) {
        this.owner = owner;
        this.text = text;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (json != null) {
            try {

                // The first field must equal the expected status value; any other value is
                // reported as an error.
                if (json.getString(StringDecoder.decode(new byte[]{}, "")).equals(StringDecoder.decode(new byte[]{}, ""))) {
                    // If this field, lowercased, differs from the compared value, the language
                    // comes from the reply: an empty value is an error, otherwise it is parsed. If
                    // it matches, the source is ZH and the default target is EN.
                    if (!json.getString(StringDecoder.decode(new byte[]{}, "")).toLowerCase().equals(StringDecoder.decode(new byte[]{}, ""))) {
                        if (TextUtils.isEmpty(json.getString(StringDecoder.decode(new byte[]{}, "")))) {
                            if (listener != null)
                                listener.onError(new Throwable(StringDecoder.decode(new byte[]{}, "")));
                        } else {
                            owner.translate(text, TranslatorBase.parseLanguage(json.getString(StringDecoder.decode(new byte[]{}, ""))), (owner.targetLanguage == null) ? Language.ZH : owner.targetLanguage, listener);
                            // Clearing the field after use means a language set with
                            // setTargetLanguage applies to one translation only. Without it, the
                            // default target here is ZH.
                            owner.targetLanguage = null;
                        }
                    } else {
                        owner.translate(text, Language.ZH, (owner.targetLanguage == null) ? Language.EN : owner.targetLanguage, listener);
                        owner.targetLanguage = null;
                    }
                } else {
                    if (listener != null)
                        listener.onError(new Throwable(StringDecoder.decode(new byte[]{}, "")));
                }

            } catch (Exception e) {
                // getString throws when a key is absent, so a reply missing any expected field
                // ends here.
                if (listener != null) listener.onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        if (listener != null) listener.onError(ex);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        if (listener != null) listener.onError(cex);
    }

    @Override
    public void onFinished() {

    }
}
