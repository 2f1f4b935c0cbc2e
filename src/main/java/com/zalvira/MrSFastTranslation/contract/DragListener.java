package com.zalvira.MrSFastTranslation.contract;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import de.robv.android.xposed.XC_MethodHook;

public interface DragListener {
    Boolean onTouch(View view, MotionEvent motionEvent);
    void prepareTranslation(Context mContext, int show_origin, int user_color, String trans_str);
    void handleIntent(Context context, Intent intent);
    void onAppCreate(XC_MethodHook.MethodHookParam param);
    void showPopup(Context mContext, int user_color, int show_origin, String trans_str);
    void onAppAttach(XC_MethodHook.MethodHookParam param);
    void showPopupAlt(Context mContext, int user_color, int show_origin, String trans_str);
    void onClipboardHook(XC_MethodHook.MethodHookParam param);
}
