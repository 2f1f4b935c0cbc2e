package com.zalvira.MrSFastTranslation.contract;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

public interface ModelHost {
    int getTimeSetting();
    Boolean isDebugEnabled();
    String getTextPreference();
    void onOptionToggled();
    void onClick(View view_);
    void onCheckedChanged(CompoundButton compoundButton, boolean checkActionBar);
    void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    void onTextChanged(String targetPackage);
    void onTimeChanged(int value);
    void loadSettings();
    void showError(String text);
    void onModeChanged();
    void openLink(Context context, String string);
}
