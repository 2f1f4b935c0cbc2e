/*
 * Turns the reply to MultiLineTranslator's POST request into one listener call. An inner JSON
 * object holds an array of records, and one string field from each record becomes one output line.
 * The lines are joined with "\n" in array order. HTTP errors and any parse failure go to onError,
 * and a null listener receives nothing.
 */
package com.zalvira.MrSFastTranslation.net.translate.multiline;

import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import com.StringDecoder;

class MultiLineCallback implements Callback.CommonCallback<String> {
	final MultiLineTranslator owner;
	final TranslateListener callback;

	MultiLineCallback(MultiLineTranslator translator, TranslateListener listener) {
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
			JSONArray array = object.getJSONObject(StringDecoder.decode(new byte[]{}, ""))
					.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
			StringBuilder result = new StringBuilder();
			// The separator depends on the index, so the result has no leading or trailing
			// newline. Three records a, b and c give "a\nb\nc", one record gives its text alone,
			// and an empty array gives an empty string.
			for(int i = 0; i < array.length(); i++){
				result.append(i == 0 ? "" : "\n")
				.append(array.getJSONObject(i).getString(StringDecoder.decode(new byte[]{}, "")));
			}
			if (callback != null)
				callback.onResult(new String(result));
		} catch (Throwable e) {
			if (callback != null)
				callback.onError(e);
		}
	}

}
