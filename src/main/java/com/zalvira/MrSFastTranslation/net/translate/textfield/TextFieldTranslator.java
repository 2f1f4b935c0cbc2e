/*
 * Sets up codes for four Language values, then sends each translation as an xUtils POST request.
 * The body carries three parameters: a fixed value, the target language code and the source text.
 * The reply is handed to a new TextFieldCallback that holds the caller's listener, so the call
 * returns at once and the outcome arrives through the listener.
 */
package com.zalvira.MrSFastTranslation.net.translate.textfield;

import com.zalvira.MrSFastTranslation.net.translate.Language;
import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;
import com.zalvira.MrSFastTranslation.net.translate.TranslatorBase;

import com.StringDecoder;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class TextFieldTranslator extends TranslatorBase {

	/**
	 * translate looks up target codes in this map, so the entries must exist before the first
	 * request is built.
	 */
	public TextFieldTranslator() {
		languageCodes.put(Language.ZH, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.EN, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.JA, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.KO, StringDecoder.decode(new byte[]{}, ""));
	}

	@Override
	public void translate(String orig, Language origLang, Language targetLang,
			TranslateListener callback) {
		RequestParams params = new RequestParams(StringDecoder.decode(new byte[]{}, ""));
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), languageCodes.get(targetLang));
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), orig);

		// Each call gets a new callback, so overlapping requests report to their own listeners.
		x.http().post(params, new TextFieldCallback(this, callback));
	}

}
