package com.zalvira.MrSFastTranslation.util;

import android.util.Log;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.StringDecoder;

public class UnicodeUtil {

    public static String unescapeUnicode(String myString) {

        Pattern pat = Pattern.compile(StringDecoder.decode(new byte[]{}, ""));
        Matcher   mat = pat.matcher(myString);
        char c=(char)0;
        while (mat.find()){
            c=(char)Integer.parseInt(mat.group(2),16);
            myString=myString.replace(mat.group(1),c+"");
        }

        return myString;
    }

    static Toast toast = null;

    public static void logError(String message) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + message);
    }

    public static void logInfo(String message) {
        Log.i(StringDecoder.decode(new byte[]{}, ""), message);
    }
}
