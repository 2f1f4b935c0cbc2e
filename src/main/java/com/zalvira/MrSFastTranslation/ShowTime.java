/*
 * Settings screen that stores three values in the shared preferences returned by App.getPrefs(): a
 * self-tuning mode flag, a "bili" value set with a seek bar, and a show time set with an edit
 * field, a seek bar and less/add buttons. onCreate reads the stored values, fills the views and
 * only then registers this activity as the listener for every control. The edit field and the
 * show-time seek bar mirror each other through onTextChanged and onProgressChanged. Each stored
 * change is written with a synchronous commit and then followed by openStoredChoice().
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

import strings.StringDecoder;
import message.MessageHelper;

public class ShowTime  extends Base  implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        TextWatcher, CompoundButton.OnCheckedChangeListener {

    public static final String KEY_SELF_TUNING_MODE = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_SHOW_TIME = StringDecoder.decode(new byte[]{},"");
    public static final String KEY_BILI_VALUE = StringDecoder.decode(new byte[]{},"");

    private static final String SAMPLE_TEXT_A = StringDecoder.decode(new byte[]{},"");
    private static final String SAMPLE_TEXT_B = StringDecoder.decode(new byte[]{},"");

    private  Context context;

    private SharedPreferences prefs;

    private TextView resultView;
    private SeekBar biliSeekBar;
    private int biliValue;

    private EditText timeEdit;
    private Button lessButton, addButton, saveButton;
    private SeekBar timeSeekBar;

    private Switch selfTuningSwitch;
    /**
     * Kept in step with the switch and with KEY_SELF_TUNING_MODE; the switch picks which of the
     * two layouts is visible.
     */
    private Boolean selfTuningEnabled = false;
    private LinearLayout selfTuningLayout, settingsLayout;
    private TextView modeDescView;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch(buttonView.getId()) {
            case R.id.act_set_show_time_swh_enabled_selfTuningMode:
                // commit() writes synchronously, so the new flag is already stored when
                // openStoredChoice() runs below.
                prefs.edit().putBoolean(KEY_SELF_TUNING_MODE, isChecked).commit();
                selfTuningEnabled = isChecked;
                if (selfTuningEnabled) {
                    modeDescView.setText(StringDecoder.decode(new byte[]{},""));
                    selfTuningLayout.setVisibility(View.VISIBLE);
                    settingsLayout.setVisibility(View.GONE);
                } else {
                    modeDescView.setText(StringDecoder.decode(new byte[]{},""));
                    selfTuningLayout.setVisibility(View.GONE);
                    settingsLayout.setVisibility(View.VISIBLE);
                }
                openStoredChoice();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.act_set_show_time_skb_biliValue:
                // The fromUser guard means only drags are stored and echoed; setProgress calls
                // made from code, such as the one in onCreate, change nothing else.
                if (fromUser) {
                    biliValue = progress;
                    prefs.edit().putInt(KEY_BILI_VALUE, biliValue).commit();
                    // The estimate is the sample's byte length (default platform charset) times
                    // biliValue, divided by 1000. The multiplication is done in int before the
                    // float division, so a 200-byte sample at biliValue 50 gives 10000 / 1000.0f =
                    // 10.0.
                    resultView.setText(StringDecoder.decode(new byte[]{},"") +
                            SAMPLE_TEXT_A.getBytes().length * biliValue / 1000.0f + StringDecoder.decode(new byte[]{},""));
                    resultView.append(StringDecoder.decode(new byte[]{},"") +
                            SAMPLE_TEXT_B.getBytes().length * biliValue / 1000.0f + StringDecoder.decode(new byte[]{},""));
                    openStoredChoice();
                }
                break;
            case R.id.showtimesetting_skb_show_time:
                // Without this guard, the setProgress calls in onTextChanged would write back into
                // the edit field and start a loop between the two listeners.
                if (fromUser) {
                    timeEdit.setText(String.valueOf(progress));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showtimesetting_btn_less:
                try {
                    // Counting down stops at zero. If the text is empty or not a number, parseInt
                    // throws, the exception is swallowed and the text stays as it was.
                    if (Integer.parseInt(timeEdit.getText().toString()) != 0) {
                        timeEdit.setText("" + (Integer.parseInt(timeEdit.getText().toString()) - 1));
                    }
                }catch (Throwable t){}
                break;
            case R.id.showtimesetting_btn_add:
                try {
                    // No upper limit is applied here. A value above 100 is stored as typed, and
                    // only the seek bar stops at 100 through onTextChanged.
                    timeEdit.setText("" + (Integer.parseInt(timeEdit.getText().toString()) + 1));
                }catch (Throwable t){}
                break;
            case R.id.show_time_setting_save:
                // An empty field shows a message and stores nothing. Otherwise the typed number is
                // stored as is, without being limited to the seek bar's 0–100 range.
                if (TextUtils.isEmpty(timeEdit.getText().toString())) {
                    MessageHelper.show(this,StringDecoder.decode(new byte[]{},""));
                } else {
                    prefs.edit().putInt(KEY_SHOW_TIME, Integer.parseInt(timeEdit.getText().toString())).commit();
                    openStoredChoice();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate is called.
        setContentView(R.layout.activity_set_show_time);
        super.onCreate(savedInstanceState);
        context = this;
        prefs = App.getPrefs();

        // Look up views
        selfTuningSwitch = (Switch) findViewById(R.id.act_set_show_time_swh_enabled_selfTuningMode);
        selfTuningLayout = (LinearLayout) findViewById(R.id.act_set_show_time_linearSelfTuningMode);
        settingsLayout = (LinearLayout) findViewById(R.id.act_set_show_time_linear_showTimeSettings);
        modeDescView = (TextView) findViewById(R.id.act_set_show_time_textv_mode_dec);
        selfTuningEnabled = prefs.getBoolean(KEY_SELF_TUNING_MODE, false);
        if (selfTuningEnabled) {
            modeDescView.setText(StringDecoder.decode(new byte[]{},""));
            selfTuningLayout.setVisibility(View.VISIBLE);
            settingsLayout.setVisibility(View.GONE);
        } else {
            modeDescView.setText(StringDecoder.decode(new byte[]{},""));
            selfTuningLayout.setVisibility(View.GONE);
            settingsLayout.setVisibility(View.VISIBLE);
        }
        // The initial state is set before the listener is attached, so loading the screen does not
        // commit the flag again or call openStoredChoice().
        selfTuningSwitch.setChecked(selfTuningEnabled);
        selfTuningSwitch.setOnCheckedChangeListener(this);

        resultView = (TextView) findViewById(R.id.act_set_show_time_textv_showResult);
        biliSeekBar = (SeekBar) findViewById(R.id.act_set_show_time_skb_biliValue);
        // Defaults to 50 when nothing has been stored. The same stored value drives both the seek
        // bar and the estimates below.
        biliValue = prefs.getInt(KEY_BILI_VALUE,50);
        biliSeekBar.setProgress(biliValue);
        biliSeekBar.setOnSeekBarChangeListener(this);

        resultView.setText(StringDecoder.decode(new byte[]{},"") +
                SAMPLE_TEXT_A.getBytes().length * biliValue / 1000.0f + StringDecoder.decode(new byte[]{},""));
        resultView.append(StringDecoder.decode(new byte[]{},"") +
                SAMPLE_TEXT_B.getBytes().length * biliValue / 1000.0f + StringDecoder.decode(new byte[]{},""));

        timeEdit = (EditText) findViewById(R.id.showtimesetting_edt_show_time);
        lessButton = (Button) findViewById(R.id.showtimesetting_btn_less);
        addButton = (Button) findViewById(R.id.showtimesetting_btn_add);
        timeSeekBar = (SeekBar) findViewById(R.id.showtimesetting_skb_show_time);
        saveButton = (Button) findViewById(R.id.show_time_setting_save);

        timeEdit.setHint(StringDecoder.decode(new byte[]{},""));
        timeSeekBar.setMax(100);
        // The text is set before addTextChangedListener is registered, so this initial load does
        // not fire onTextChanged. Both views start at 50 when no show time has been stored.
        timeEdit.setText("" + prefs.getInt(KEY_SHOW_TIME, 50));
        timeSeekBar.setProgress(prefs.getInt(KEY_SHOW_TIME, 50));

        // These listeners are attached last because every callback uses the views and prefs set up
        // above.
        timeEdit.addTextChangedListener(this);
        timeSeekBar.setOnSeekBarChangeListener(this);

        lessButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Clearing the field moves the bar to 0 but stores nothing. Only the save button
            // writes the show time.
            if (TextUtils.isEmpty(s.toString())) {
                timeSeekBar.setProgress(0);
            } else {
                if (Integer.parseInt(s.toString()) > 100)
                    timeSeekBar.setProgress(100);

                if (Integer.parseInt(s.toString()) < 0)
                    timeSeekBar.setProgress(0);

                // This runs even after the clamps above. SeekBar itself limits progress to 0..max,
                // so "150" leaves the bar at 100. Non-numeric text throws, the exception is
                // swallowed, and the bar stays where it was.
                timeSeekBar.setProgress(Integer.parseInt(s.toString()));
            }
        }catch (Throwable t){}
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
}
