package com.zalvira.MrSFastTranslation.feature.hook.text;

import android.widget.TextView;

import com.zalvira.MrSFastTranslation.hook.ClassCheckHook;
import com.zalvira.MrSFastTranslation.util.XposedHooks;

import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** Translates the text set on a text view with its buffer type (text and type). */
public class ArgPairLoader extends ClassCheckHook {

    @Override
    public void onClassMissing(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
        XposedHooks.findAndHookMethod(TextView.class.getName(), classLoader, "setText", CharSequence.class, TextView.BufferType.class, new TextTranslateHook());
    }
}
