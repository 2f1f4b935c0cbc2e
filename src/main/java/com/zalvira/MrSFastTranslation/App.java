package com.zalvira.MrSFastTranslation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

public class App extends Application {
    private static App instance;
    private static boolean brightTheme;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    /** The module's preferences file, world-readable so that the hook side reads it. */
    public static SharedPreferences getPrefs() {
        return instance.getSharedPreferences(BuildStrings.prefsName, Context.MODE_WORLD_READABLE);
    }

    public static void setBrightTheme(Boolean enabled) {
        brightTheme = enabled;
    }

    public static boolean isDarkTheme() {
        return !brightTheme;
    }

    /** Only a running Xposed framework turns this on. */
    public static boolean active() {
        return false;
    }
}
