/*
 * An Android settings screen for text-to-speech. It loads the saved speed, tone, volume and
 * speaker index from shared preferences into three seek bars and a spinner, and hands the three
 * numeric values to a VoicePlayer. Each change the user makes is written back with commit and, for
 * the seek bars, also applied to the player at once. Four sample buttons each load a fixed text
 * into the player, disable all four buttons, attach a fresh VoiceReadListener and start reading.
 * The player is shut down when the activity is destroyed.
 */
package com.zalvira.MrSFastTranslation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import codec.Base64Decoder;
import decoder.StringDecoder;
import voice.VoicePlayer;

/**
 * The activity is its own listener for every control, so each callback switches on the view id to
 * tell the controls apart.
 */
public class Voice extends Base implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Keys for the stored settings; they are public, so other classes can read the same preference
     * entries.
     */
    public static final String SPEED_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String TONE_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String VOLUME_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String SPEAKER_KEY = StringDecoder.decode(new byte[]{}, "");
    private static final String ZH_TEXT = StringDecoder.decode(new byte[]{}, "");
    private static final String EN_TEXT = StringDecoder.decode(new byte[]{}, "");
    private static final String JA_TEXT = StringDecoder.decode(new byte[]{}, "");
    /**
     * Unlike the other samples, the Korean text is also Base64-decoded and turned into a String
     * with the platform default charset.
     */
    private static final String KO_TEXT = new String(Base64Decoder.decode(StringDecoder.decode(new byte[]{}, "")));

    /**
     * Only the spinner position is stored under SPEAKER_KEY, not the name, so reordering this
     * array changes which speaker a saved index refers to.
     */
    private static final String[] SPEAKER_NAMES = new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};

    private SharedPreferences prefs;

    private LinearLayout linearLayout;

    private SeekBar speedSeekBar;

    private SeekBar toneSeekBar;

    private SeekBar volumeSeekBar;

    private Spinner speakerSpinner;

    private VoicePlayer reader;

    private Button zhButton;
    private TextView zhExample;

    private Button enButton;
    private TextView enExample;

    private Button jaButton;
    private TextView jaExample;

    private Button koButton;
    private TextView koExample;

    Handler handler = new VoiceHandler(this);

    Message message;

     /**
      * Toggles all four sample buttons together. It is not private, so other code in this package
      * can call it.
      */
     final void setButtonsEnabled(boolean enable) {
        zhButton.setEnabled(enable);
        enButton.setEnabled(enable);
        jaButton.setEnabled(enable);
        koButton.setEnabled(enable);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Ignores check changes made from code; only changes from a touch are handled.
        if(!button.isPressed()) return;
        SharedPreferences.Editor e = prefs.edit();
        switch (button.getId()) {
        default:
        break;
        }
        e.commit();
    }

    @Override
    public void onClick(View v) {
        // Each case picks the sample text. The default case returns early, so clicks with other
        // ids never reach the listener setup and startReading below.
        switch(v.getId()) {
        case R.id.activity_setting_voice_btn_startRead_zh:
            setButtonsEnabled(false);
            reader.setText(ZH_TEXT);
        break;

        case R.id.activity_setting_voice_btn_startRead_en:
            setButtonsEnabled(false);
            reader.setText(EN_TEXT);
        break;

        case R.id.activity_setting_voice_btn_startRead_ja:
            setButtonsEnabled(false);
            reader.setText(JA_TEXT);
        break;

        case R.id.activity_setting_voice_btn_startRead_ko:
            setButtonsEnabled(false);
            reader.setText(KO_TEXT);
        break;
        default:
        return;
        }
        // A new listener is attached on every click. setText has already run, so the player reads
        // the chosen sample.
        reader.setOnReadVoiceListener(new VoiceReadListener(this));
        reader.startReading();
    }

    @Override
    protected void onCreate(Bundle state) {
        setContentView(R.layout.activity_setting_voice);
        super.onCreate(state);
        reader = new VoicePlayer(this);
        prefs = App.getPrefs();

        message = new Message();

        linearLayout = (LinearLayout) findViewById(R.id.activity_setting_voice_linear);
        speedSeekBar = (SeekBar) findViewById(R.id.activity_setting_voice_skb_speed);
        toneSeekBar = (SeekBar) findViewById(R.id.activity_setting_voice_skb_tone);
        volumeSeekBar = (SeekBar) findViewById(R.id.activity_setting_voice_skb_volume);
        speakerSpinner = (Spinner) findViewById(R.id.activity_setting_voice_spi_speaker);
        zhButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_zh);
        zhExample = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_zh);
        enButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_en);
        enExample = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_en);
        jaButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_ja);
        jaExample = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_ja);
        koButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_ko);
        koExample = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_ko);

        // Falls back to 5 when nothing is stored yet; the same defaults are repeated for the
        // player below and must stay in step.
        speedSeekBar.setProgress(prefs.getInt(SPEED_KEY, 5));
        toneSeekBar.setProgress(prefs.getInt(TONE_KEY, 5));
        volumeSeekBar.setProgress(prefs.getInt(VOLUME_KEY, 5));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SPEAKER_NAMES);
        speakerSpinner.setAdapter(adapter);
        // A missing speaker entry selects position 0, the first name.
        speakerSpinner.setSelection(prefs.getInt(SPEAKER_KEY, 0));

        // The player receives only the three numeric settings; the speaker index is stored but not
        // passed to it here.
        reader.setSpeed(prefs.getInt(SPEED_KEY, 5));
        reader.setTone(prefs.getInt(TONE_KEY, 5));
        reader.setVolume(prefs.getInt(VOLUME_KEY, 5));

        zhExample.append(ZH_TEXT);
        enExample.append(EN_TEXT);
        jaExample.append(JA_TEXT);
        koExample.append(KO_TEXT);

        // Listeners are attached only after the saved values are restored, so the setProgress
        // calls above never reach onProgressChanged.
        speedSeekBar.setOnSeekBarChangeListener(this);
        toneSeekBar.setOnSeekBarChangeListener(this);
        volumeSeekBar.setOnSeekBarChangeListener(this);
        speakerSpinner.setOnItemSelectedListener(this);
        zhButton.setOnClickListener(this);
        enButton.setOnClickListener(this);
        jaButton.setOnClickListener(this);
        koButton.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears down the activity.
        reader.shutdown();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        // The position is written whenever the spinner reports a selection, even if it is
        // unchanged.
        SharedPreferences.Editor e = prefs.edit();
        switch (parent.getId()) {
        case R.id.activity_setting_voice_spi_speaker:
            e.putInt(SPEAKER_KEY, position);
        break;
        default:
        break;
        }
        e.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        // Progress changes from code are dropped. A user drag stores the value and applies it to
        // the player in the same step; dragging speed to 7, for example, stores 7 under SPEED_KEY
        // and calls setSpeed(7).
        if(!fromUser) return;
        SharedPreferences.Editor e = prefs.edit();
        switch (sb.getId()) {
        case R.id.activity_setting_voice_skb_speed:
            e.putInt(SPEED_KEY, progress);
            reader.setSpeed(progress);
            openStoredChoice();
        break;
        case R.id.activity_setting_voice_skb_tone:
            e.putInt(TONE_KEY, progress);
            reader.setTone(progress);
        break;
        case R.id.activity_setting_voice_skb_volume:
            e.putInt(VOLUME_KEY, progress);
            reader.setVolume(progress);
        break;
        default:
        break;
        }
        // commit writes synchronously and runs on every progress step of a drag, even when no case
        // matched.
        e.commit();
    }

    /**
     * The interface requires this callback; values are already saved while the user drags.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
