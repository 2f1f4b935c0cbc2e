/*
 * Turns the reply to FirstResultTranslator's GET request into one listener call. The JSON body
 * holds a value under a decoded key; that value's text is parsed again as a JSON array, and only
 * element 0 is used. An empty first element, or one that starts with a decoded prefix, is reported
 * as an error with a decoded message. Any other text is passed through UnicodeUtil.unescapeUnicode
 * before onResult. HTTP and parse failures also reach onError.
 */
package com.zalvira.MrSFastTranslation.net.translate.firstresult;

import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;

import com.StringDecoder;

class FirstResultCallback implements Callback.CommonCallback<String> {
	final FirstResultTranslator owner;
	final TranslateListener callback;

	FirstResultCallback(FirstResultTranslator translator, TranslateListener listener) {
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
			// Turning the value into text and parsing it again accepts either a JSON array or a
			// string that contains one. An empty array makes get(0) throw, and the catch below
			// reports that.
			JSONArray array = new JSONArray(object.get(StringDecoder.decode(new byte[]{}, "")).toString());
			String res = array.get(0).toString();
			// Each branch calls the listener at most once, so a reply yields either an error or a
			// result, never both.
			if (res.equals( "" ) || res.startsWith(StringDecoder.decode(new byte[]{}, ""))) {
				if (callback != null)
					// 出错返回
					callback.onError(new Throwable(StringDecoder.decode(new byte[]{}, "")));
			} else {
				if (callback != null)
					// 转换Unicode字符
					callback.onResult(UnicodeUtil.unescapeUnicode(res.toString()));
			}
		} catch (Throwable e) {
			if (callback != null)
				callback.onError(e);
		}
	}

}
