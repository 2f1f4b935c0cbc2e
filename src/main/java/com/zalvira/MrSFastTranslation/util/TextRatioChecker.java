package com.zalvira.MrSFastTranslation.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.StringDecoder;

public class TextRatioChecker {
    public static boolean hasEnoughMatches(String text){
        StringBuffer newtext = new StringBuffer();
        final String regex = StringDecoder.decode(new byte[]{}, "");
        final Pattern placeRegex = Pattern.compile(regex);
        final Matcher m = placeRegex.matcher(text);

        while(m.find()) {
            newtext.append(m.group());
        }
        System.out.println(StringDecoder.decode(new byte[]{}, "") + newtext.length());
        System.out.println(String.valueOf(text.length()));
        return newtext.toString().length() >= text.length() / 4f;
    }
    public static boolean hasEnoughMatchesVerbose(String text){
        System.out.println(text);
        StringBuffer newtext = new StringBuffer();
        final String regex = StringDecoder.decode(new byte[]{}, "");
        final Pattern placeRegex = Pattern.compile(regex);
        final Matcher m = placeRegex.matcher(text);

        while(m.find()) {
            newtext.append(m.group());
        }
        System.out.println(String.valueOf(newtext.length()));
        System.out.println(String.valueOf(text.length()));
        return newtext.toString().length() >= text.length() / 4f;
    }
}
