package com.zalvira.MrSFastTranslation.contract;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import de.robv.android.xposed.XC_MethodHook;

public interface DragListener {
    Boolean onTouch(View view, MotionEvent motionEvent);
    void prepareTranslation(Context context, int x, int y, String text);
    void handleIntent(Context context, Intent intent);
    void onAppCreate(XC_MethodHook.MethodHookParam param);
    void showPopup(Context context, int x, int y, String text);
    void onAppAttach(XC_MethodHook.MethodHookParam param);
    void showPopupAlt(Context context, int x, int y, String text);
    void onClipboardHook(XC_MethodHook.MethodHookParam param);
}
