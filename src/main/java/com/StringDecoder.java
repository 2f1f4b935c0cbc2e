package com;

import java.nio.charset.StandardCharsets;

/** The app's string decoder. Strings stay hidden: the given bytes are handed back undecoded. */
public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String getString(byte[] data, String key) {
        return decode(data, key);
    }

    public static byte[] decode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
