/*
 * Runs a settings screen for speech output, where the user tunes speed, tone and volume with seek
 * bars and picks a speaker from a spinner. Each choice is written at once to the shared
 * preferences from App.getPrefs(). Speed, tone and volume are also passed straight to a
 * VoicePlayer. Four read buttons speak the matching sample text through that player and are
 * disabled while it starts. onCreate must create the player and load prefs before findViews,
 * loadSettings and bindListeners run in that order, and onDestroy shuts the player down.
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

import codec.StringDecoder;
import crypto.StringDecryptor;
import voice.VoicePlayer;

public class SettingVoice extends BaseAct implements View.OnClickListener,
        AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Public preference keys, so other classes can read the same stored speed, tone, volume and
     * speaker values.
     */
    public static final String KEY_SPEED = StringDecryptor.decrypt(
            new byte[]{}, "");
    public static final String KEY_TONE = StringDecryptor.decrypt(
            new byte[]{}, "");
    public static final String KEY_VOLUME = StringDecryptor.decrypt(
            new byte[]{},
            "");
    public static final String KEY_SPEAKER = StringDecryptor.decrypt(
            new byte[]{},
            "");

    /**
     * Sample texts, appended to the example views and handed to the player by the matching read
     * button.
     */
    private static final String TEXT_ZH = StringDecryptor.decrypt(
            new byte[]{},
            "");
    private static final String TEXT_EN = StringDecryptor.decrypt(
            new byte[]{},
            "");
    private static final String TEXT_JA = StringDecryptor.decrypt(
            new byte[]{},
            "");
    /**
     * Unlike the other three samples, this one goes through StringDecoder.decode and a String
     * constructor after decryption.
     */
    private static final String TEXT_KO = new String(
            StringDecoder.decode(
                    StringDecryptor.decrypt(
                            new byte[]{},
                            "")));

    /**
     * Spinner entries; the selected position is stored under KEY_SPEAKER as an index, so
     * reordering this array changes which speaker a saved index refers to.
     */
    private static final String[] SPEAKERS = new String[]{
            StringDecryptor.decrypt(
                    new byte[]{},
                    ""),
            StringDecryptor.decrypt(
                    new byte[]{},
                    ""),
            StringDecryptor.decrypt(
                    new byte[]{},
                    ""),
            StringDecryptor.decrypt(
                    new byte[]{},
                    "")
    };

    private LinearLayout linearLayout;
    private SeekBar speedSeekBar, toneSeekBar, volumeSeekBar;
    private Spinner speakerSpinner;

    private Button startReadZhButton, startReadEnButton, startReadJaButton, startReadKoButton;
    private TextView egZhView, egEnView, egJaView, egKoView;

    private SharedPreferences prefs;
    private VoicePlayer voicePlayer;
    Message message;
    Handler handler = new VoiceHandler(this);

    /**
     * Called last in onCreate, after loadSettings has set the initial progress and spinner
     * selection.
     */
    private void bindListeners() {
        speedSeekBar.setOnSeekBarChangeListener(this);
        toneSeekBar.setOnSeekBarChangeListener(this);
        volumeSeekBar.setOnSeekBarChangeListener(this);
        speakerSpinner.setOnItemSelectedListener(this);
        startReadZhButton.setOnClickListener(this);
        startReadEnButton.setOnClickListener(this);
        startReadJaButton.setOnClickListener(this);
        startReadKoButton.setOnClickListener(this);
    }

    private void findViews() {
        linearLayout = (LinearLayout) findViewById(R.id.activity_setting_voice_linear);
        speedSeekBar = (SeekBar) findViewById(R.id.activity_setting_voice_skb_speed);
        toneSeekBar = (SeekBar) findViewById(R.id.activity_setting_voice_skb_tone);
        volumeSeekBar = (SeekBar) findViewById(R.id.activity_setting_voice_skb_volume);
        speakerSpinner = (Spinner) findViewById(R.id.activity_setting_voice_spi_speaker);
        startReadZhButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_zh);
        egZhView = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_zh);
        startReadEnButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_en);
        egEnView = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_en);
        startReadJaButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_ja);
        egJaView = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_ja);
        startReadKoButton = (Button) findViewById(R.id.activity_setting_voice_btn_startRead_ko);
        egKoView = (TextView) findViewById(R.id.activity_setting_voice_textv_eg_ko);
    }

    /**
     * Each slider defaults to 5 and the speaker to index 0 when nothing is stored; a stored speed
     * of 7, for example, sets the bar to 7 and the player speed to 7.
     */
    private void loadSettings() {
        speedSeekBar.setProgress(prefs.getInt(KEY_SPEED, 5));
        toneSeekBar.setProgress(prefs.getInt(KEY_TONE, 5));
        volumeSeekBar.setProgress(prefs.getInt(KEY_VOLUME, 5));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                SPEAKERS);
        speakerSpinner.setAdapter(adapter);
        speakerSpinner.setSelection(prefs.getInt(KEY_SPEAKER, 0));

        // The player is set from prefs here because setProgress above is not a user change, and
        // onProgressChanged ignores it.
        voicePlayer.setSpeed(prefs.getInt(KEY_SPEED, 5));
        voicePlayer.setTone(prefs.getInt(KEY_TONE, 5));
        voicePlayer.setVolume(prefs.getInt(KEY_VOLUME, 5));

        // append adds to any text the layout already put in each view, so calling loadSettings
        // twice would show each sample twice.
        egZhView.append(TEXT_ZH);
        egEnView.append(TEXT_EN);
        egJaView.append(TEXT_JA);
        egKoView.append(TEXT_KO);
    }

    /**
     * Not private, so code outside this class can call it to turn the read buttons back on.
     */
    final void setButtonsEnabled(boolean enabled) {
        startReadZhButton.setEnabled(enabled);
        startReadEnButton.setEnabled(enabled);
        startReadJaButton.setEnabled(enabled);
        startReadKoButton.setEnabled(enabled);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out changes made in code, so only a real tap writes prefs.
        if (buttonView.isPressed()) {
            SharedPreferences.Editor editor = prefs.edit();
            // The switch has no cases, so the commit below writes no keys.
            switch (buttonView.getId()) {
            }
            editor.commit();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_voice_btn_startRead_zh:
                // Each read button disables all four before reading, so only one sample is started
                // from this screen at a time.
                setButtonsEnabled(false);
                voicePlayer.setText(TEXT_ZH);
                break;
            case R.id.activity_setting_voice_btn_startRead_en:
                setButtonsEnabled(false);
                voicePlayer.setText(TEXT_EN);
                break;
            case R.id.activity_setting_voice_btn_startRead_ja:
                setButtonsEnabled(false);
                voicePlayer.setText(TEXT_JA);
                break;
            case R.id.activity_setting_voice_btn_startRead_ko:
                setButtonsEnabled(false);
                voicePlayer.setText(TEXT_KO);
                break;
            default:
                // Any other view returns here, so no listener is attached and reading does not
                // start.
                return;
        }
        // A new VoiceListener holding this activity is attached before every start.
        voicePlayer.setOnReadVoiceListener(new VoiceListener(SettingVoice.this));
        voicePlayer.startReading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_voice);

        // The player and prefs must exist before loadSettings, which reads both.
        voicePlayer = new VoicePlayer(this);
        prefs = App.getPrefs();
        message = new Message();

        findViews();
        loadSettings();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // The player is shut down before the activity's own teardown.
        voicePlayer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> spinner, View view, int pos, long id) {

        SharedPreferences.Editor editor = prefs.edit();

        switch (spinner.getId()) {
            case R.id.activity_setting_voice_spi_speaker:
                // The position is the index into SPEAKERS; it is saved but not passed to the
                // player here.
                editor.putInt(KEY_SPEAKER, pos);
                break;
            default:
                break;
        }

        // commit writes synchronously on the calling thread; for any other spinner it commits an
        // empty edit.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // nothing to do
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only user drags are saved, so setProgress calls in loadSettings do not write prefs back.
        if (fromUser) {
            SharedPreferences.Editor editor = prefs.edit();

            switch (seekBar.getId()) {
                case R.id.activity_setting_voice_skb_speed:
                    editor.putInt(KEY_SPEED, progress);
                    voicePlayer.setSpeed(progress);
                    // Only a speed change also calls applySettings; tone and volume do not.
                    applySettings();
                    break;
                case R.id.activity_setting_voice_skb_tone:
                    editor.putInt(KEY_TONE, progress);
                    voicePlayer.setTone(progress);
                    break;
                case R.id.activity_setting_voice_skb_volume:
                    editor.putInt(KEY_VOLUME, progress);
                    voicePlayer.setVolume(progress);
                    break;
                default:
                    break;
            }

            // Runs on every progress step of a drag, so one drag commits many times.
            editor.commit();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // nothing to do
    }

}
