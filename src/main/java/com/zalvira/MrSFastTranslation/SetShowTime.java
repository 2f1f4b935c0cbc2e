/*
 * Lets the user edit three stored settings: a self-tuning on/off switch, a ratio value from a seek
 * bar, and a show time from 0 to 100 that is kept in step between a text field and a second seek
 * bar. All three are kept in the shared preferences from App.getPrefs(). onCreate reads the stored
 * values (defaults false, 50 and 50), shows the matching panel and title, and only then attaches
 * the listeners. The switch and the ratio bar are committed at once and followed by
 * applySettings(), but the show time is only written when the save button is pressed. The plus and
 * minus buttons rewrite the text, a text change moves the show-time bar, and a user drag on that
 * bar rewrites the text.
 */
package com.zalvira.MrSFastTranslation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.StringDecoder;

public class SetShowTime extends BaseAct implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Only the byte length of these two labels is used, as a multiplier in the ratio readout built
     * in onCreate and onProgressChanged.
     */
    private static final String BILI_LABEL_FIRST = StringDecoder.decode(new byte[]{}, "");
    private static final String BILI_LABEL_SECOND = StringDecoder.decode(new byte[]{}, "");
    public static final String BILI_VALUE_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String SELF_TUNING_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String SHOW_TIME_KEY = StringDecoder.decode(new byte[]{}, "");
    private int biliValue;
    private Context context;
    private EditText editShowTime;
    private Button btnLess;
    private Button btnAdd;
    private Button btnSave;
    private SeekBar skbShowTime;
    private TextView textShowResult;
    private SeekBar skbBiliValue;
    private SharedPreferences prefs;
    private Switch swhSelfTuning;
    /**
     * Mirrors the stored switch state and is set before the panel visibility is chosen.
     */
    private Boolean selfTuningEnabled = false;
    private LinearLayout linearSelfTuningMode;
    private LinearLayout linearShowTimeSettings;


    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Only the self-tuning switch is handled, because onCreate registers this listener on that
        // switch alone.
        switch (v.getId()) {
            case R.id.act_set_show_time_swh_enabled_selfTuningMode:
                // commit() blocks until the write finishes, so the new flag is stored before
                // applySettings() runs below.
                prefs.edit().putBoolean(SELF_TUNING_KEY, isChecked).commit();
                selfTuningEnabled = isChecked;

                // Exactly one of the two panels is visible. This branch repeats the one in
                // onCreate, so the two must be changed together.
                if (selfTuningEnabled) {
                    setTitle(StringDecoder.decode(new byte[]{}, ""));
                    linearSelfTuningMode.setVisibility(View.VISIBLE);
                    linearShowTimeSettings.setVisibility(View.GONE);
                } else {
                    setTitle(StringDecoder.decode(new byte[]{}, ""));
                    linearSelfTuningMode.setVisibility(View.GONE);
                    linearShowTimeSettings.setVisibility(View.VISIBLE);
                }

                applySettings();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showtimesetting_btn_add:
                try {
                    // Empty or non-numeric text throws, and the click is then ignored. Otherwise
                    // "42" becomes "43", and the new text reaches the seek bar through
                    // onTextChanged.
                    editShowTime.setText("" + (Integer.parseInt(editShowTime.getText().toString()) + 1));
                    break;
                } catch (Throwable th) {
                    break;
                }
            case R.id.showtimesetting_btn_less:
                try {
                    // Decrementing stops at zero, so "0" stays "0" instead of becoming "-1".
                    if (Integer.parseInt(editShowTime.getText().toString()) != 0) {
                        editShowTime.setText("" + (Integer.parseInt(editShowTime.getText().toString()) - 1));
                        break;
                    }
                    break;
                } catch (Throwable th) {
                    break;
                }
            case R.id.show_time_setting_save:
                // The saved value is the bar progress, not the text, so typed digits only count
                // once onTextChanged has moved the bar. For example, typing "150" saves 100, the
                // bar's maximum.
                prefs.edit().putInt(SHOW_TIME_KEY, skbShowTime.getProgress()).commit();
                applySettings();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_show_time);

        context = this;
        // prefs must be assigned before any of the stored values below are read.
        prefs = App.getPrefs();

        // Find Views
        swhSelfTuning = (Switch) findViewById(R.id.act_set_show_time_swh_enabled_selfTuningMode);
        linearSelfTuningMode = (LinearLayout) findViewById(R.id.act_set_show_time_linearSelfTuningMode);
        linearShowTimeSettings = (LinearLayout) findViewById(R.id.act_set_show_time_linear_showTimeSettings);

        // Setup Default Values
        selfTuningEnabled = prefs.getBoolean(SELF_TUNING_KEY, false);

        if (selfTuningEnabled) {
            setTitle(StringDecoder.decode(new byte[]{}, ""));
            linearSelfTuningMode.setVisibility(View.VISIBLE);
            linearShowTimeSettings.setVisibility(View.GONE);
        } else {
            setTitle(StringDecoder.decode(new byte[]{}, ""));
            linearSelfTuningMode.setVisibility(View.GONE);
            linearShowTimeSettings.setVisibility(View.VISIBLE);
        }

        // The checked state is restored before the listener is attached, so restoring it neither
        // commits nor calls applySettings().
        swhSelfTuning.setChecked(selfTuningEnabled);
        swhSelfTuning.setOnCheckedChangeListener(this);

        textShowResult = (TextView) findViewById(R.id.act_set_show_time_textv_showResult);
        skbBiliValue = (SeekBar) findViewById(R.id.act_set_show_time_skb_biliValue);

        // The ratio defaults to 50 when nothing is stored.
        biliValue = prefs.getInt(BILI_VALUE_KEY, 50);
        skbBiliValue.setProgress(biliValue);

        skbBiliValue.setOnSeekBarChangeListener(this);

        // Each part of the readout is the label's byte length × ratio / 1000. For example, a
        // 20-byte label at ratio 50 shows 1.0.
        textShowResult.setText(StringDecoder.decode(new byte[]{}, "") + ((((float) BILI_LABEL_FIRST.getBytes().length) * ((float) biliValue)) / 1000.0f) + StringDecoder.decode(new byte[]{}, ""));
        textShowResult.append(StringDecoder.decode(new byte[]{}, "") + ((((float) BILI_LABEL_SECOND.getBytes().length) * ((float) biliValue)) / 1000.0f) + StringDecoder.decode(new byte[]{}, ""));


        editShowTime = (EditText) findViewById(R.id.showtimesetting_edt_show_time);
        btnLess = (Button) findViewById(R.id.showtimesetting_btn_less);
        btnAdd = (Button) findViewById(R.id.showtimesetting_btn_add);
        skbShowTime = (SeekBar) findViewById(R.id.showtimesetting_skb_show_time);
        btnSave = (Button) findViewById(R.id.show_time_setting_save);

        editShowTime.setHint(StringDecoder.decode(new byte[]{}, ""));
        // A maximum of 100 fixes the 0–100 range that onTextChanged clamps against.
        skbShowTime.setMax(100);
        // The text and the bar both start from the same stored int (default 50), so they agree
        // before any listener is attached.
        editShowTime.setText("" + prefs.getInt(SHOW_TIME_KEY, 50));
        skbShowTime.setProgress(prefs.getInt(SHOW_TIME_KEY, 50));

        // These listeners are attached last so that the initial setText and setProgress calls
        // above do not set off the text/bar cascade.
        editShowTime.addTextChangedListener(this);
        skbShowTime.setOnSeekBarChangeListener(this);
        btnLess.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.act_set_show_time_skb_biliValue:
                // The fromUser test skips programmatic setProgress calls, so only drags store the
                // ratio and refresh the readout.
                if (fromUser) {
                    biliValue = progress;
                    prefs.edit().putInt(BILI_VALUE_KEY, biliValue).commit();

                    // Uses the same formula as onCreate, and the two must stay identical or the
                    // readout will change after the first drag.
                    textShowResult.setText(StringDecoder.decode(new byte[]{}, "") + ((((float) BILI_LABEL_FIRST.getBytes().length) * ((float) biliValue)) / ((float) 1000.0)) + StringDecoder.decode(new byte[]{}, ""));
                    textShowResult.append(StringDecoder.decode(new byte[]{}, "") + ((((float) BILI_LABEL_SECOND.getBytes().length) * ((float) biliValue)) / ((float) 1000.0)) + StringDecoder.decode(new byte[]{}, ""));

                    applySettings();
                }
                break;

            case R.id.showtimesetting_skb_show_time:
                if (fromUser) {
                    // Only user drags rewrite the text. onTextChanged's own setProgress calls come
                    // back here with fromUser false, which stops the loop.
                    editShowTime.setText("" + progress);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // An empty field maps to progress 0.
            if (TextUtils.isEmpty(s.toString())) {
                skbShowTime.setProgress(0);
                return;
            }
            // Values outside 0–100 end at the bar's limits, so "150" leaves the progress at 100
            // and "-5" leaves it at 0.
            if (Integer.parseInt(s.toString()) > 100) {
                skbShowTime.setProgress(100);
            }
            if (Integer.parseInt(s.toString()) < 0) {
                skbShowTime.setProgress(0);
            }
            // Non-numeric text throws NumberFormatException, which the catch swallows, leaving the
            // bar where it was.
            skbShowTime.setProgress(Integer.parseInt(s.toString()));
        } catch (Throwable th) {
        }
    }
}
