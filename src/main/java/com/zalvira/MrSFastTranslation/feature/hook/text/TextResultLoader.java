package com.zalvira.MrSFastTranslation.feature.hook.text;

import android.widget.TextView;

import com.zalvira.MrSFastTranslation.hook.ClassCheckHook;
import com.zalvira.MrSFastTranslation.util.XposedHooks;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** Translates the text a text view hands back (its result). */
public class TextResultLoader extends ClassCheckHook {

    @Override
    public void onClassMissing(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
        XposedHooks.findAndHookMethod(TextView.class.getName(), classLoader, "getText", new TextTranslateHook());
    }
}
