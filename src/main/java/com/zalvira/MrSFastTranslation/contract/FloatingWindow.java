package com.zalvira.MrSFastTranslation.contract;

import android.content.Context;
import android.view.WindowManager;

public interface FloatingWindow {
    WindowManager.LayoutParams getLayoutParams();
    Boolean isShowing();
    void copyText();
    void setBackgroundAlpha(int alpha);
    void saveOffset(int newPosX, int newPosY);
    void setup(Context context, int x, int y);
    void setLayoutParams(WindowManager.LayoutParams layoutParams);
    void showMessage(String message);
    void setTouchable(boolean touchable);
    void refresh();
    void setTimeout(int timeout);
    void showText(String text);
    void setExtraViewsEnabled(boolean extraViews);
    void dismiss();
    void setSystemAlert(boolean value);
}
