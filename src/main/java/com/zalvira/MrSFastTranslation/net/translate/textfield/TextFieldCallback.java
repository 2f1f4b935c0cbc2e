/*
 * Turns the reply to TextFieldTranslator's POST request into one listener call. A single string is
 * read from an inner JSON object. Every match of a decoded pattern in that string is replaced with
 * "\r\n" before onResult. HTTP errors, a missing key and malformed JSON all reach onError, and a
 * null listener receives nothing.
 */
package com.zalvira.MrSFastTranslation.net.translate.textfield;

import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;

import org.json.JSONObject;
import org.xutils.common.Callback;

import com.StringDecoder;

class TextFieldCallback implements Callback.CommonCallback<String> {
	final TextFieldTranslator owner;
	final TranslateListener callback;

	TextFieldCallback(TextFieldTranslator translator, TranslateListener listener) {
		owner = translator;
		callback = listener;
	}

	@Override
	public void onCancelled(CancelledException cex) {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		if (callback != null)
			callback.onError(ex);
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject object = new JSONObject(response);
			String result = object.getJSONObject(StringDecoder.decode(new byte[]{}, ""))
					.getString(StringDecoder.decode(new byte[]{}, ""));
			if (callback != null)
				callback.onResult(result.toString().replaceAll(StringDecoder.decode(new byte[]{}, ""), "\r\n"));
		} catch (Throwable e) {
			if (callback != null)
				callback.onError(e);
		}
	}

}
