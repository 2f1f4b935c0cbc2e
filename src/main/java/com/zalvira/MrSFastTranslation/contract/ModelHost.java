package com.zalvira.MrSFastTranslation.contract;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

public interface ModelHost {
    int getOpacity();
    Boolean isBrightTheme();
    String getTextPreference();
    void onOptionToggled();
    void onClick(View view_);
    void onCheckedChanged(CompoundButton compoundButton, boolean isChecked);
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    void onTextChanged(String targetPackage);
    void onOpacityChanged(int value);
    void loadSettings();
    void copyToClipboard(String text);
    void onModeChanged();
    void shareText(Context context, String text);
}
