package com.zalvira.MrSFastTranslation.contract;

import android.content.ClipData;
import android.content.Context;
import com.zalvira.MrSFastTranslation.Impl.Settings.TranslationCallback;
import de.robv.android.xposed.XC_MethodHook;

public interface HookHelper {
    int getBackgroundAlpha();
    int calcDelayFor(String str);
    ClipData getClipData(XC_MethodHook.MethodHookParam param);
    Context getContextFromThis(XC_MethodHook.MethodHookParam param);
    Boolean isTranslationEnabled();
    Boolean hasLabel(ClipData clipData);
    Boolean checkDebounce(Context context);
    Boolean passesFilter(String input);
    Boolean equalsIgnoreSpace(String a, String b);
    String getClipLabel(ClipData clipboardContents);
    String normalizeText(String input);
    String sanitize(String input);
    String detectLanguage(String lang, String input);
    String buildUrl(String[] langParams, String encodedParam, String input);
    void registerClipReceiver(Context context);
    void broadcastResult(Context context, String original, String result);
    Boolean checkModuleReady(Context context);
    void translateInBackground(String url, TranslationCallback callback);
    String buildQuery(String selectedText, String text);
    void translate(String text, String language, TranslationCallback callback);
    void sendResultBroadcast(Context context, String original, String result);
    void registerResultReceiver(Context context);
    Context getClipboardContext(XC_MethodHook.MethodHookParam methodHookParam);
    void handleTranslateRequest(Context context, String text, String language);
    boolean isShowTurnTrans();
    int[] getStoredCoordinates(Context context);
    String[] pickRandomPair();
}
