package com.zalvira.MrSFastTranslation.feature.hook.text;

import android.widget.TextView;

import com.zalvira.MrSFastTranslation.hook.ClassCheckHook;
import com.zalvira.MrSFastTranslation.util.XposedHooks;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** Translates the text set on a text view from a character array (array, start, length). */
public class ArgTripleLoader extends ClassCheckHook {

    @Override
    public void onClassMissing(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
        XposedHooks.findAndHookMethod(TextView.class.getName(), classLoader, "setText", char[].class, int.class, int.class, new TextTranslateHook());
    }
}
