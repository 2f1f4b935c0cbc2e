package com.zalvira.MrSFastTranslation.util;

import com.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    public static String fetchUrl(String url) {
        return fetchUrlWithCharset(url, StringDecoder.decode(new byte[]{}, ""));
    }

    public static String fetchUrlWithCharset(String url, String strCharset) {
        String result = "";
        try {
            URL policyUrl = new URL(url);
            if (policyUrl == null) {
                UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
            }
            HttpURLConnection urlConnection = (HttpURLConnection) policyUrl.openConnection();
            urlConnection.setRequestMethod(StringDecoder.decode(new byte[]{}, ""));
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            byte[] bytes = readStreamBytes(urlConnection.getInputStream());
            result = new String(bytes, strCharset);
        } catch (Exception e) {
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, "") + e);
        }
        return result;
    }

    public static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        inputStream.close();
        return bos.toByteArray();
    }
}
