package com.zalvira.MrSFastTranslation.util;

import com.StringDecoder;

public class LogStubs {
    final static String label = StringDecoder.decode(new byte[]{}, "");
    public static void logMessage(String msg){
    }
    public static void logMessageWithTag(String msg, String tag){
    }
}
