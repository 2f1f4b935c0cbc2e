/*
 * Turns the reply to ConcatTranslator's POST request into a single call on the caller's
 * TranslateListener. A successful body is parsed as JSON: an inner object, found under a decoded
 * key, holds an array of records, and one string field is read from each record and appended in
 * array order. HTTP errors and any parse failure both go to the listener's onError, and no
 * listener call is made when the listener is null.
 */
package com.zalvira.MrSFastTranslation.net.translate.concat;

import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import com.StringDecoder;

class ConcatCallback implements Callback.CommonCallback<String> {
	final ConcatTranslator owner;
	final TranslateListener callback;

	ConcatCallback(ConcatTranslator translator, TranslateListener listener) {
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
			StringBuilder result = new StringBuilder();
			// From here on, any exception, such as a missing key or an array element that is not
			// an object, is routed to onError instead of onResult.
			JSONObject object = new JSONObject(response);
			JSONArray array = object.getJSONObject(StringDecoder.decode(new byte[]{}, ""))
					.getJSONArray(StringDecoder.decode(new byte[]{}, ""));
			// Pieces are joined without a separator
			for(int i = 0; i < array.length(); i++)
				result.append(array.getJSONObject(i)
						.getString(StringDecoder.decode(new byte[]{}, "")));
			if (callback != null)
				callback.onResult(result.toString());
		} catch (Throwable e) {
			if (callback != null)
				callback.onError(e);
		}
	}

}
