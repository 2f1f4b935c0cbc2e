package com.zalvira.MrSFastTranslation.Impl;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.contract.DragListener;
import com.zalvira.MrSFastTranslation.contract.HookHelper;
import com.zalvira.MrSFastTranslation.feature.hook.activity.TranslationHooker;
import com.zalvira.MrSFastTranslation.feature.hook.text.ArgPairLoader;
import com.zalvira.MrSFastTranslation.feature.hook.text.ArgTextLoader;
import com.zalvira.MrSFastTranslation.feature.hook.text.ArgTripleLoader;
import com.zalvira.MrSFastTranslation.feature.hook.text.TextResultLoader;
import com.zalvira.MrSFastTranslation.net.translate.Language;
import com.zalvira.MrSFastTranslation.net.translate.concat.ConcatTranslator;
import com.zalvira.MrSFastTranslation.net.translate.firstresult.FirstResultTranslator;
import com.zalvira.MrSFastTranslation.net.translate.multiline.MultiLineTranslator;
import com.zalvira.MrSFastTranslation.net.translate.textfield.TextFieldTranslator;
import com.zalvira.MrSFastTranslation.util.BroadcastUtils;
import com.zalvira.MrSFastTranslation.util.ModuleLog;
import com.zalvira.MrSFastTranslation.util.PackageUtils;
import com.zalvira.MrSFastTranslation.util.TextRatioChecker;
import com.zalvira.MrSFastTranslation.util.XposedHooks;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XC_MethodReplacement;
import de.robv.android.xposed.XSharedPreferences;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Random;

public class Settings implements HookHelper, IXposedHookLoadPackage {

    static XSharedPreferences prefs;
    public static final Boolean debugMode = false;
    DragListener callbackHandler;
    /** The module that handleLoadPackage set up in this process; the feature hooks hand their text to it. */
    public static Settings loadedModule;
    private XC_LoadPackage.LoadPackageParam loadParam;
     static boolean spinFlag = false;
    public static Language parseLanguage(String lang) {
        // match the language code by hash first, then by value
        switch (lang.hashCode()) {
            case 3241:
                if (lang.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    return Language.EN;
                }
                break;
            case 3383:
                if (lang.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    return Language.JA;
                }
                break;
            case 3428:
                if (lang.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    return Language.KO;
                }
                break;
            case 3886:
                if (lang.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    return Language.ZH;
                }
                break;
            default:
                break;
        }
        return Language.ZH;
    }

    public static XSharedPreferences getPrefs() {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        prefs.reload();
        return prefs;
    }

    private void hookByMode() {
        int mode = prefs.getInt(StringDecoder.decode(new byte[] {}, ""), 0);
        switch (mode) {
            case 1:
                try {
                    if (prefs.getString(StringDecoder.decode(new byte[] {}, ""), "").equals("")) {
                        ModuleLog.logError(StringDecoder.decode(new byte[] {}, ""));
                    }
                    String[] packages = prefs.getString(StringDecoder.decode(new byte[] {}, ""), "").split(StringDecoder.decode(new byte[] {}, ""));
                    if (packages == null) {
                        ModuleLog.logError(StringDecoder.decode(new byte[] {}, ""));
                    } else {
                        int currentMode = getPrefs().getInt(StringDecoder.decode(new byte[] {}, ""), 0);
                        String targetPackage = packages[currentMode];

                        if(loadParam.packageName.equals(targetPackage)) {

                            XposedHooks.findAndHookMethod(
                                    Application.class,
                                    StringDecoder.decode(new byte[] {}, ""),
                                    new ClipboardListenerAfterHook(this, currentMode)
                            );
                        }
                    }
                } catch (Throwable e) {
                    ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + e.getMessage());
                }

                break;
            case 2:

                if(loadParam.packageName.equals(BuildStrings.systemUiPackage)) {

                    XposedHelpers.findAndHookMethod(Application.class,
                            StringDecoder.decode(new byte[] {}, ""),
                            new ClipboardListenerBeforeHook(this));
                }
                break;
        }
    }
    @Override
    public int getBackgroundAlpha() {
        return prefs.getInt(TransModelImpl.opacityKey, 255);
    }
    @Override
    public int calcDelayFor(String str) {
        return prefs.getBoolean(StringDecoder.decode(new byte[] {}, ""), false) ?
                prefs.getInt(StringDecoder.decode(new byte[] {}, ""), 50) * str.getBytes().length:
                prefs.getInt(StringDecoder.decode(new byte[] {}, ""), 50) * 1000;
    }
    @Override
    public ClipData getClipData(XC_MethodHook.MethodHookParam param) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        // get passed clip data
        if(!(param.args[0] instanceof ClipData)) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
            return null;
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
        ClipData clipData = (ClipData)param.args[0];
        if(clipData == null) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
            return null;
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + clipData.toString());
        return clipData;
    }

    @Override
    public Context getContextFromThis(XC_MethodHook.MethodHookParam param) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        if(param.thisObject instanceof Context) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
            return (Context)param.thisObject;
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
        return null;
    }
    @Override
    public Boolean isTranslationEnabled() {
        return prefs.getBoolean(TransModelImpl.enabledKey, false);
    }
    @Override
    public Boolean hasLabel(ClipData clipData){
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        String label;
        if (clipData.getDescription() == null) {
            label = StringDecoder.decode(new byte[] {}, "");
        } else if (clipData.getDescription().getLabel() == null) {
            label = StringDecoder.decode(new byte[] {}, "");
        } else {
            label = clipData.getDescription().getLabel().toString();
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + label);
        // ignore undefined clip labels
        return !StringDecoder.decode(new byte[] {}, "").equals(label);
    }
    @Override
    public Boolean checkDebounce(Context context){
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[] {}, ""), Context.MODE_PRIVATE);
        long lastTime = sharedPreferences.getLong(StringDecoder.decode(new byte[] {}, ""), 0);

        // prevent continuous callback
        if (System.currentTimeMillis() - lastTime < 500) {
            sharedPreferences.edit().putLong(StringDecoder.decode(new byte[] {}, ""), System.currentTimeMillis()).apply();
            return false;
        } else {
            sharedPreferences.edit().putLong(StringDecoder.decode(new byte[] {}, ""), System.currentTimeMillis()).apply();
        }
        return true;
    }
    @Override
    public Boolean passesFilter(String input) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        try {
            // reject text that contains any of the blocked keywords
            if(prefs.getBoolean(TransModelImpl.blackListEnabledKey, false)){
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));

                String blockedKeywords = prefs.getString(TransModelImpl.blackListTextKey, "");

                if(!TextUtils.isEmpty(blockedKeywords)) {

                    for (String keyword : blockedKeywords.split(StringDecoder.decode(new byte[]{}, ""))) {

                        // filter out keywords
                        String replaceText = input.replace(keyword, "");

                        if (replaceText.length() != input.length()) {
                            ModuleLog.logInfo(StringDecoder.decode(new byte[]{}, ""));
                            return false;
                        }
                    }
                }
            } else {
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
            }

            // reject text that is not made up only of the listed keywords
            if(prefs.getBoolean(TransModelImpl.whiteListEnabledKey, false)){
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));

                String allowedKeywords = prefs.getString(TransModelImpl.whiteListTextKey, "");

                if(!TextUtils.isEmpty(allowedKeywords)) {

                    for (String keyword : allowedKeywords.split(StringDecoder.decode(new byte[] {}, ""))) {

                        // filter out keywords
                        input = input.replace(keyword, "");
                    }

                    if (!TextUtils.isEmpty(input)) {
                        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
                        return false;
                    }
                }
            } else {
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
            }

        } catch (Throwable t) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + t.getMessage());
            return false;
        }
        return true;
    }
    @Override
    public Boolean equalsIgnoreSpace(String a, String b){
        return a.trim().equals(b.trim());
    }
    @Override
    public String getClipLabel(ClipData clipboardContents) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        String label;
        if (clipboardContents.getDescription() == null) {
            label = StringDecoder.decode(new byte[] {}, "");
        } else if (clipboardContents.getDescription().getLabel() == null) {
            label = StringDecoder.decode(new byte[] {}, "");
        } else {
            label = clipboardContents.getDescription().getLabel().toString();
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + label);
        // ignore undefined clip labels
        if (StringDecoder.decode(new byte[] {}, "").equals(label)) {
            label = "";
        } else {
            if (!(label.equals(StringDecoder.decode(new byte[] {}, "")) |
                    label.equals(StringDecoder.decode(new byte[] {}, "")))) {
                label = "";
            }
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + label);
        }
        return label;
    }
    @Override
    public String normalizeText(String input) {
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + input);
        input = input
                .replaceAll(StringDecoder.decode(new byte[] {}, ""), " ")
                .replaceAll(StringDecoder.decode(new byte[] {}, ""), " ")
                .replaceAll(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""))
                .replaceAll(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));

        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + input);
        return input;
    }
    @Override
    public String sanitize(String input) {
        return input.replaceAll("", "");
    }
    @Override
    public String detectLanguage(String lang, String input) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        if (lang == null || lang.equals("")) {
            if (TextRatioChecker.hasEnoughMatches(input)) {
                lang = StringDecoder.decode(new byte[] {}, "");
            } else if (TextRatioChecker.hasEnoughMatchesVerbose(input)) {
                lang = StringDecoder.decode(new byte[] {}, "");
            } else {
                lang = StringDecoder.decode(new byte[] {}, "");
            }
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + lang);
        return lang;
    }
    @Override
    public String buildUrl(String[] langParams, String encodedParam, String input) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        return StringDecoder.decode(new byte[] {}, "") + langParams[0] + StringDecoder.decode(new byte[] {}, "") + langParams[1] +
                StringDecoder.decode(new byte[] {}, "")  + URLEncoder.encode(input);
    }
    @Override
    public void registerClipReceiver(Context context){
        BroadcastUtils.toggleReceiver(context, BuildStrings.textEight, new InterceptReceiver(this));
    }
    public void hookActivity() {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }

        try {
            if(loadParam.packageName.equals(BuildStrings.systemUiPackage)) {

                XposedHooks.hookAllMethods(Activity.class, StringDecoder.decode(new byte[] {}, ""),
                        new PauseAwareLayoutHook(this));
            }
        } catch (Throwable t) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + t.getMessage());
        }
    }
    @Override
    public void broadcastResult(Context context, String original, String result) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));

        if (TextUtils.isEmpty(original)) {
            ModuleLog.logError(StringDecoder.decode(new byte[] {}, ""));
        } else {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + original);
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[] {}, ""), result);
            bundle.putString(StringDecoder.decode(new byte[] {}, ""), original);
            BroadcastUtils.sendBundleBroadcast(context, BuildStrings.textEight, bundle);
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
        }
    }
    public void disableSecureCheck(XC_LoadPackage.LoadPackageParam loadPackageParam) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        // inside the module's own package, make the hooked method always return true
        if (loadPackageParam.packageName.equals(BuildStrings.packageName)) {
            XposedHooks.findAndHookMethod(BuildStrings.packageName + StringDecoder.decode(new byte[] {}, ""), loadPackageParam.classLoader,
                    StringDecoder.decode(new byte[] {}, ""), XC_MethodReplacement.returnConstant(true));
        }
    }
    @Override
    public Boolean checkModuleReady(Context context){
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        if(!PackageUtils.hasPermission(context,
                StringDecoder.decode(new byte[] {}, ""))) {
            ModuleLog.logError(StringDecoder.decode(new byte[] {}, "") +
                    context.getPackageName());
            return false;
        }

        if(!PackageUtils.hasAppOpPermission(context)) {
            ModuleLog.logError(StringDecoder.decode(new byte[] {}, "") + context.getPackageName());
            return false;
        }
        return true;
    }
    public interface TranslationCallback {
        void onSuccess(String result);
        void onFailure(String message);
    }
    // A thread for doing translations
    @Override
    public void translateInBackground(String url, TranslationCallback callback) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        // create and start separate thread to perform translation for specified content
        new TranslateRequestThread(this, url, callback).start();
    }
    @Override
    public String buildQuery(String selectedText, String text) {
        return StringDecoder.decode(new byte[] {}, "") + selectedText + StringDecoder.decode(new byte[] {}, "") + URLEncoder.encode(text);
    }

    @Override
    public void translate(String text, String language, final TranslationCallback callback) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        int currentMode = 0;
        if (prefs == null) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
        } else {
            currentMode = getPrefs().getInt(StringDecoder.decode(new byte[] {}, ""), 0);
        }

        switch (currentMode) {
            case 0:
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
                try {
                    new FirstResultTranslator().setTargetLanguage(parseLanguage(language)).translate(text, new CallbackForwarderA(this, callback));
                } catch (Throwable t) {
                    ModuleLog.logInfo(Log.getStackTraceString(t));
                    callback.onFailure(Log.getStackTraceString(t));
                }
                break;
            case 1:
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
                try {
                    new ConcatTranslator().setTargetLanguage(parseLanguage(language)).translate(text, new CallbackForwarderB(this, callback));
                } catch (Throwable t) {
                    ModuleLog.logInfo(Log.getStackTraceString(t));
                    callback.onFailure(Log.getStackTraceString(t));
                }
                break;
            case 2:
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
                try {
                    new MultiLineTranslator().setTargetLanguage(parseLanguage(language)).translate(text, new CallbackForwarderC(this, callback));
                } catch (Throwable t) {
                    ModuleLog.logInfo(Log.getStackTraceString(t));
                    callback.onFailure(Log.getStackTraceString(t));
                }
                break;
            case 3:
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
                ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
                try {
                    new TextFieldTranslator().setTargetLanguage(parseLanguage(language)).translate(text, new CallbackForwarderD(this, callback));
                } catch (Throwable t) {
                    ModuleLog.logInfo(Log.getStackTraceString(t));
                    callback.onFailure(Log.getStackTraceString(t));
                }
                break;
        }
    }

    @Override
    public void sendResultBroadcast(Context context, String original, String result) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));

        if (TextUtils.isEmpty(original)) {
            ModuleLog.logError(StringDecoder.decode(new byte[] {}, ""));
        } else {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + original);
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + context.getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(new byte[] {}, ""), result);
            bundle.putString(StringDecoder.decode(new byte[] {}, ""), original);
            BroadcastUtils.sendBundleBroadcast(context, BuildStrings.textSeven, bundle);
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
        }
    }
    @Override
    public void registerResultReceiver(Context context) {
        BroadcastUtils.toggleReceiver(context, BuildStrings.textSeven, new ShareReceiver(this));
    }
    @Override
    public Context getClipboardContext(XC_MethodHook.MethodHookParam methodHookParam) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        // read the context held by the clipboard manager instance
        Context context = null;
        Field contextField = XposedHelpers.findField(ClipboardManager.class, StringDecoder.decode(new byte[] {}, ""));
        try {
            context = (Context) contextField.get(methodHookParam.thisObject);
        } catch (IllegalArgumentException | IllegalAccessException ignored) {
        }
        if (context == null) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
            return null;
        }
        return context;
    }
    @Override
    public void handleTranslateRequest(Context context, String text, String language) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;
            }
        }
        if (TextUtils.isEmpty(text)) {
            ModuleLog.logError(StringDecoder.decode(new byte[] {}, ""));
            return;
        }
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + text);
        ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + context.getPackageName());
        if (!isTranslationEnabled()) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, ""));
            return;
        }
        text = sanitize(normalizeText(text));
        // check if should perform translation
        if (!passesFilter(text)) {
            return;
        }
        translate(text, language,
                new TranslationResultCallback(this, text, context, language));
    }
    public void hookApplication() {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;
            }
        }

        XposedHooks.hookAllMethods(Application.class, StringDecoder.decode(new byte[] {}, ""),
                new AppInitHook(this));
    }
    public void hookClassLoad(XC_LoadPackage.LoadPackageParam loadPackageParam) {
        HookBeforeCallback beforeCallback = new HookBeforeCallback(this);
        Class<?> targetClass = XposedHelpers.findClass(StringDecoder.decode(new byte[] {}, ""), loadPackageParam.classLoader);
        XposedHooks.hookAllMethods(targetClass, StringDecoder.decode(new byte[] {}, ""), beforeCallback);
    }
    @Override
    public boolean isShowTurnTrans() {
        return prefs.getBoolean(TransModelImpl.showTurnTransKey, false);
    }

    @Override
    public int[] getStoredCoordinates(Context context) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;
            }
        }
        SharedPreferences sharedPref = context.getSharedPreferences(
                BuildStrings.prefsName, Context.MODE_PRIVATE);
        int savedX = sharedPref.getInt(StringDecoder.decode(new byte[] {}, ""), 120);
        int savedY = sharedPref.getInt(StringDecoder.decode(new byte[] {}, ""), 0);
        return new int[]{savedX, savedY};
    }

    public void hookFirstApplication(XC_LoadPackage.LoadPackageParam loadPackageParam) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        PauseAwareMethodHook hookHandler = new PauseAwareMethodHook(this);
        try {
            if (loadPackageParam.isFirstApplication) {
                if (prefs.getString(StringDecoder.decode(new byte[] {}, ""), "").equals("")) {
                    ModuleLog.logError(StringDecoder.decode(new byte[] {}, ""));
                }
                String[] packages = prefs.getString(StringDecoder.decode(new byte[] {}, ""), "").split(StringDecoder.decode(new byte[] {}, ""));
                if (packages == null) {
                    ModuleLog.logError(StringDecoder.decode(new byte[] {}, ""));
                } else {
                    for (String packageName : packages) {
                        if (loadPackageParam.packageName.equals(packageName)) {
                            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + packageName);
                            XposedHooks.hookAllMethods(
                                    Application.class,
                                    StringDecoder.decode(new byte[] {}, ""),
                                    hookHandler);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") + t.getMessage());
        }
    }

    @Override
    public String[] pickRandomPair(){
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        String[][] optionsArr = {
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")},
                {StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")}
        };
        int random = new Random().nextInt(10);
        return new String[]{optionsArr[random][0], optionsArr[random][1]};
    }

    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam loadPackageParam) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        try {
            this.loadParam = loadPackageParam;
            loadedModule = this;
            callbackHandler = new TranslationHook(this);
            prefs = new XSharedPreferences(BuildStrings.packageName, BuildStrings.prefsName);
            prefs.makeWorldReadable();

            disableSecureCheck(loadPackageParam);

            if (debugMode) {
                if (prefs.getInt(StringDecoder.decode(new byte[] {}, ""), 0) == 2) {
                    hookActivity();
                }
                if (prefs.getInt(StringDecoder.decode(new byte[] {}, ""), 0) == 1) {
                    hookFirstApplication(loadPackageParam);
                }
            } else {
                hookByMode();
            }
            if (prefs.getInt(StringDecoder.decode(new byte[] {}, ""), 0) == 0) {
                hookClassLoad(loadPackageParam);
            }
            hookApplication();

            hookClassMethod(loadPackageParam);
        } catch (Throwable t) {
            ModuleLog.logInfo(StringDecoder.decode(new byte[] {}, "") +
                    PackageUtils.stackTraceToString(t));
        }
        if (prefs.getBoolean(StringDecoder.decode(new byte[] {}, ""), false)) {
            new TranslationHooker().handleLoadPackage(loadPackageParam);
        }
        if(!XposedHooks.isSystemApp(loadPackageParam)) {
            if (prefs.getBoolean(StringDecoder.decode(new byte[] {}, ""), false)) {
                initFeatures();
            }
        }
    }

    void initFeatures() {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;

            }
        }
        new TextResultLoader().hookPackage(loadParam);
        new ArgTextLoader().hookPackage(loadParam);
        new ArgPairLoader().hookPackage(loadParam);
        new ArgTripleLoader().hookPackage(loadParam);

    }
    public void hookClassMethod(XC_LoadPackage.LoadPackageParam loadPackageParam) {
        while(spinFlag){
            switch(1){
                case 1:
                    while(spinFlag){
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException ex){

                            } catch (Throwable e) {
                            throw e;
                        }
                    }
                    case 0:
                        break;
            }
        }
        WindowTypeFixHook windowTypeFixHook = new WindowTypeFixHook(this);
        Class<?> targetClass = XposedHelpers.findClass(StringDecoder.decode(new byte[] {}, ""),
                loadPackageParam.classLoader);
        XposedHooks.hookAllMethods(targetClass,
                StringDecoder.decode(new byte[] {}, ""), windowTypeFixHook);
    }
}
