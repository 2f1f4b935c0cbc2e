/*
 * Holds shared text constants as public static fields that are filled once, when the class is
 * first loaded. Every field but packageName and textSix comes from StringDecoder.decode.
 * SettingActivity reads titlePrefix here to build its window title.
 */
package com.zalvira.MrSFastTranslation;

import com.StringDecoder;

public class BuildStrings {
    /**
     * Taken from this class's own package at load time, so it follows the package declaration
     * rather than a fixed literal.
     */
    public static String packageName = BuildStrings.class.getPackage().getName();
    public static String titlePrefix = StringDecoder.decode(new byte[]{},"");
    public static String prefsName = StringDecoder.decode(new byte[]{},"");
    public static String textThree = StringDecoder.decode(new byte[]{},"");
    public static String textFour = StringDecoder.decode(new byte[]{},"");
    public static String testGroupLink = StringDecoder.decode(new byte[]{},"");
    public static String textSix = "" ;
    public static String textSeven = StringDecoder.decode(new byte[]{},"");
    public static String textEight = StringDecoder.decode(new byte[]{},"");
    public static String textNine = StringDecoder.decode(new byte[]{},"");
    public static String textTen = StringDecoder.decode(new byte[]{},"");
    public static String textEleven = StringDecoder.decode(new byte[]{},"");
    public static String systemUiPackage = StringDecoder.decode(new byte[]{},"");
    public static String textThirteen = StringDecoder.decode(new byte[]{},"");
    public static String textFourteen = StringDecoder.decode(new byte[]{},"");
}
