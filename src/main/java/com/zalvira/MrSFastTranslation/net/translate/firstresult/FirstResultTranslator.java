/*
 * Sets up codes for four Language values, then sends each translation as an xUtils GET request.
 * The query string carries three parameters: a fixed value, the target language code and the
 * source text. The reply is handed to a new FirstResultCallback that holds the caller's listener,
 * so the result reaches the caller asynchronously through that listener.
 */
package com.zalvira.MrSFastTranslation.net.translate.firstresult;

import com.zalvira.MrSFastTranslation.net.translate.Language;
import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;
import com.zalvira.MrSFastTranslation.net.translate.TranslatorBase;

import com.StringDecoder;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class FirstResultTranslator extends TranslatorBase {

	public FirstResultTranslator() {
		languageCodes.put(Language.ZH, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.EN, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.JA, StringDecoder.decode(new byte[]{}, ""));
		languageCodes.put(Language.KO, StringDecoder.decode(new byte[]{}, ""));
	}

	// The reply's first result is used as the translation
	@Override
	public void translate(String orig, Language origLang, Language targetLang,
			final TranslateListener callback) {
		// Because these are query-string parameters, the source text goes into the request URL
		// rather than a request body.
		RequestParams params = new RequestParams(StringDecoder.decode(new byte[]{}, ""));
		params.addQueryStringParameter(StringDecoder.decode(new byte[]{}, ""),
				StringDecoder.decode(new byte[]{}, ""));
		params.addQueryStringParameter(StringDecoder.decode(new byte[]{}, ""), languageCodes.get(targetLang));
		        params.addQueryStringParameter(StringDecoder.decode(new byte[]{}, ""), orig);

		        // The GET runs asynchronously. translate returns before the callback runs, and the
		        // callback reports only to this call's listener.
		        x.http().get(params, new FirstResultCallback(this, callback));
	}
}
