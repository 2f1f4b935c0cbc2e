/*
 * Raises the whole number in an EditText by one per click, with no upper bound. Empty or
 * non-numeric text makes parseInt throw. The exception message goes to the activity's logCaller
 * and the text stays unchanged.
 */
package com.zalvira.MrSFastTranslation;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

class IncrementClickListener implements View.OnClickListener {
    final SettingActivity activity;
    final EditText text;
    final SeekBar bar;

    IncrementClickListener(SettingActivity activity, EditText text, SeekBar bar) {
        this.activity = activity;
        this.text = text;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        try {
            text.setText("" + ((Integer.parseInt(text.getText().toString())) + 1));
        } catch (Throwable t) {
            activity.logCaller("" + t.getMessage());
        }
    }
}
