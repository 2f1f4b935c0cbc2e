package com.zalvira.MrSFastTranslation.feature.hook.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.Impl.Settings;

import de.robv.android.xposed.XC_MethodHook;

/** Hands the text of a hooked call (an activity's selected text, a text view's text) to the module's translation. */
public class TextTranslateHook extends XC_MethodHook {

    @Override
    protected void afterHookedMethod(MethodHookParam param) {
        Context context;
        CharSequence text;
        if (param.thisObject instanceof Activity) {
            context = (Activity) param.thisObject;
            text = ((Activity) param.thisObject).getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        } else {
            context = ((TextView) param.thisObject).getContext();
            text = param.getResult() instanceof CharSequence ? (CharSequence) param.getResult() : ((TextView) param.thisObject).getText();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Settings module = Settings.loadedModule;
        module.handleTranslateRequest(context, text.toString(), module.detectLanguage(null, text.toString()));
    }
}
