package com.zalvira.MrSFastTranslation.util;

import android.text.TextUtils;

import com.StringDecoder;

import org.json.JSONObject;

public class JsonConfig {
    private JSONObject json;
    private String sourcePath;

    public JsonConfig(String source){
        this(JsonConfig.readFileText(source), source);
    }

    public JsonConfig(String text, String source){
        try {

            if (TextUtils.isEmpty(source))
                throw new Throwable(StringDecoder.decode(new byte[]{}, ""));

            this.json = (TextUtils.isEmpty(text) ? new JSONObject() : new JSONObject(text));

            this.sourcePath = source;

        } catch (Throwable t) {
            UnicodeUtil.logInfo(android.util.Log.getStackTraceString(t));
        }
    }

    static String readFileText(String path){
        return FileUtils.readFile(path);
    }


    @Override
    public String toString() {
        return this.json == null? "":this.json.toString();
    }
}
