/*
 * Base for translators. The two-argument translate posts text to a detection service, and
 * TranslateCallback then picks the languages and calls the abstract four-argument translate that
 * subclasses implement. A target chosen with setTargetLanguage is used once and cleared by the
 * callback.
 */
package com.zalvira.MrSFastTranslation.net.translate;

import com.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public abstract class TranslatorBase {



    public abstract void translate(final String text, Language srcLanguage, Language targetLanguage, TranslateListener listener);
    protected static Map<Language, String> languageCodes = new HashMap<>();

    Language targetLanguage;

    public static Language parseLanguage(String lan) {
        // A string that matches none of the compared values maps to ZH, the same result as the
        // last branch.
        Language language = Language.ZH;
        if (lan.equals(StringDecoder.decode(new byte[]{}, ""))) {
            language = Language.EN;
        } else if (lan.equals(StringDecoder.decode(new byte[]{}, ""))) {
            language = Language.KO;
        } else if (lan.equals(StringDecoder.decode(new byte[]{}, ""))) {
            language = Language.JA;
        } else if (lan.equals(StringDecoder.decode(new byte[]{}, ""))) {
            language = Language.ZH;
        }
        return language;
    }

    /**
     * Returns this so that the call can be chained with translate.
     */
    public TranslatorBase setTargetLanguage(Language targetLanguage) {
        this.targetLanguage = targetLanguage;
        return this;
    }

    public void translate(final String text, final TranslateListener listener) {

        RequestParams params = new RequestParams(StringDecoder.decode(new byte[]{}, ""));
        params.addParameter(StringDecoder.decode(new byte[]{}, ""), text);
        org.xutils.x.http().post(params, new TranslateCallback(this, text, listener));
    }
}
