/*
 * Copies the SeekBar's position into an EditText as a decimal string while the user drags it. For
 * example, a drag to 128 writes "128".
 */
package com.zalvira.MrSFastTranslation;

import android.widget.EditText;
import android.widget.SeekBar;

class SeekBarTextSyncListener implements SeekBar.OnSeekBarChangeListener {
    final SettingActivity activity;
    final EditText text;

    SeekBarTextSyncListener(SettingActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes are ignored. A setProgress call from code, as ProgressTextWatcher
        // makes, reports fromUser false, so the text is not rewritten in a loop.
        if (fromUser) {
            text.setText("" + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
