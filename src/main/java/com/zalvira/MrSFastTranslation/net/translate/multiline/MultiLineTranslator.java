/*
 * Sets up codes for four Language values, then sends each translation as an xUtils POST request.
 * This is the only translator here that sends both the source and the target language code, along
 * with the text and two fixed parameters. The reply is handed to a new MultiLineCallback that
 * holds the caller's listener.
 */
package com.zalvira.MrSFastTranslation.net.translate.multiline;

import com.zalvira.MrSFastTranslation.net.translate.Language;
import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;
import com.zalvira.MrSFastTranslation.net.translate.TranslatorBase;

import com.StringDecoder;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MultiLineTranslator extends TranslatorBase {

	public MultiLineTranslator() {
		languageCodes.put(Language.ZH, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.EN, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.JA, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.KO, StringDecoder.decode(new byte[]{}, ""));
	}

	// Posts source language, target language and text; the reply lists one record per line
	@Override
	public void translate(String orig, Language origLang, Language targetLang,
			TranslateListener callback) {
		RequestParams params = new RequestParams(StringDecoder.decode(new byte[]{}, ""));
		// Both lookups read from languageCodes, where the constructor registered codes for ZH, EN,
		// JA and KO.
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), languageCodes.get(origLang));
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), languageCodes.get(targetLang));
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), orig);
		// This parameter and the next carry fixed decoded values that do not depend on the
		// arguments of translate.
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		params.addParameter(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		
		// The POST runs asynchronously, and its outcome reaches the caller only through the
		// listener passed in.
		x.http().post(params, new MultiLineCallback(this, callback));
	}

}
