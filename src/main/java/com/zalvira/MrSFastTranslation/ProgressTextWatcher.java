/*
 * Keeps a SeekBar and the activity's transparency in step with a number typed into a text field,
 * held to the range 0 to 255. Each text change sets the bar and calls applyTransparency with the
 * same value. A parse failure is caught and its stack trace is sent to logCaller, and the bar
 * keeps its last value.
 */
package com.zalvira.MrSFastTranslation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.SeekBar;

import com.zalvira.MrSFastTranslation.util.PackageUtils;

class ProgressTextWatcher implements TextWatcher {
    final SettingActivity activity;
    final SeekBar bar;

    ProgressTextWatcher(SettingActivity activity, SeekBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            // Empty text, such as after deleting every digit, is read as 0 so parseInt is never
            // given an empty string.
            if (TextUtils.isEmpty(charSequence.toString())) {
                bar.setProgress(0);
                activity.applyTransparency(0);
            } else {
                // Out-of-range input is clamped, not rejected. For example, "300" sets 255 and
                // "-5" sets 0, while the text field keeps what was typed.
                if (Integer.parseInt(charSequence.toString()) > 255) {
                    bar.setProgress(255);
                    activity.applyTransparency(255);
                } else if (Integer.parseInt(charSequence.toString()) < 0) {
                    bar.setProgress(0);
                    activity.applyTransparency(0);
                } else {
                    bar.setProgress(Integer.parseInt(charSequence.toString()));
                    activity.applyTransparency(Integer.parseInt(charSequence.toString()));
                }
            }
        } catch (Throwable err) {
            activity.logCaller("" + PackageUtils.stackTraceToString(err));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable editable) {}
}
