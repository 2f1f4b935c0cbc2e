/*
 * Makes one translation request off the calling thread. It fetches the URL, parses the reply as a
 * JSON object and reports the outcome to the optional TranslationCallback. An empty body, a
 * non-zero status field or a JSON error each lead to onFailure. Otherwise the entries of a JSON
 * array are joined into one string for onSuccess. Each of these steps is also logged.
 */
package com.zalvira.MrSFastTranslation.Impl;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.HttpUtils;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TranslateRequestThread extends Thread {
    final Settings owner;

    final String url;
    final Settings.TranslationCallback listener;

    TranslateRequestThread(Settings owner, String url, Settings.TranslationCallback listener) {

        this.owner = owner;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        String response = HttpUtils.fetchUrl(url);
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + response);
        // An empty body counts as a failure before any parsing is attempted.
        if (response.equals("")) {
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));

            if (listener != null) {

                listener.onFailure(StringDecoder.decode(new byte[]{}, ""));
            }
        } else {
            try {

                JSONObject json = new JSONObject(response);

                // A non-zero status is reported as a failure; otherwise the result entries are joined line by line.
                if (json.getInt(StringDecoder.decode(new byte[]{}, "")) != 0) {
                    UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + json.get(StringDecoder.decode(new byte[]{}, "")));
                    if (listener != null) {

                        listener.onFailure(StringDecoder.decode(new byte[]{}, "")
                                + json.get(StringDecoder.decode(new byte[]{}, "")));
                    }

                } else {

                    JSONArray array = json.getJSONArray(StringDecoder.decode(new byte[]{}, ""));

                    StringBuffer sb = new StringBuffer();

                    // Entries are separated by a newline, with none after the last one. For
                    // example, the array Hello, World becomes Hello, a newline, then World. An
                    // empty array gives an empty string, which still goes to onSuccess.
                    for (int k = 0; k < array.length(); k++) {

                        // toString turns entries that are not strings, such as numbers or nested
                        // objects, into their JSON text.
                        sb.append(array.get(k).toString());
                        if (k != array.length() - 1) {
                            sb.append("\n");
                        }

                    }

                    String retVal = sb.toString();
                    UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + retVal);

                    if (listener != null) {

                        listener.onSuccess(retVal);
                    }
                }
            } catch (JSONException e) {
                UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + e);
                if (listener != null) {

                    listener.onFailure(StringDecoder.decode(new byte[]{}, "") + e);
                }
            }
        }
    }
}
