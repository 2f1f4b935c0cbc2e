package com.zalvira.MrSFastTranslation.feature.hook.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zalvira.MrSFastTranslation.feature.hook.text.TextTranslateHook;
import com.zalvira.MrSFastTranslation.hook.PackageFilterHook;
import com.zalvira.MrSFastTranslation.util.XposedHooks;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** Translates the text that the text-selection menu sends to an activity of the app. */
public class TranslationHooker extends PackageFilterHook {

    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam loadParam) {
        hookPackage(loadParam);
    }

    @Override
    public void onPackageMatched(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
        XposedHooks.findAndHookMethod(Activity.class.getName(), classLoader, "onCreate", Bundle.class, new TextTranslateHook());
    }
}
