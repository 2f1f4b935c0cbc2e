/*
 * Settings screen where seek bars and switches set a preview's background color, transparency,
 * corner radius, gray text color, text size and three optional click actions, all stored in shared
 * preferences. onCreate restores the stored values into the widgets, then pushes them into a
 * PreviewStyler. Later user drags and taps change only the affected preview property, re-read the
 * stored range and call refresh. Nothing is written until the save button is pressed; the range
 * keys are only read here, never written.
 */
package com.zalvira.MrSFastTranslation;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import codec.StringCodec;
import preview.PreviewStyler;

public class ShowStyle extends Base implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Preference keys come from StringCodec.decode and are shared with other classes through these
     * public constants, so each pair of reads and writes uses the same key.
     */
    public static final String greenKey = StringCodec.decode(new byte[]{}, "");
    public static final String blueKey = StringCodec.decode(new byte[]{}, "");
    public static final String redKey = StringCodec.decode(new byte[]{}, "");
    public static final String transKey = StringCodec.decode(new byte[]{}, "");
    public static final String radiosKey = StringCodec.decode(new byte[]{}, "");

    public static final String jaKey = StringCodec.decode(new byte[]{}, "");
    public static final String koKey = StringCodec.decode(new byte[]{}, "");
    public static final String voiceKey = StringCodec.decode(new byte[]{}, "");

    public static final String textColorKey = StringCodec.decode(new byte[]{}, "");
    public static final String textSizeKey = StringCodec.decode(new byte[]{}, "");

    public static final String rangeStartKey = StringCodec.decode(new byte[]{}, "");
    public static final String rangeEndKey = StringCodec.decode(new byte[]{}, "");

    /**
     * Taken from App.getPrefs in onCreate; every read and write on this screen goes through this
     * one instance.
     */
    SharedPreferences prefs;

    private SeekBar redBar, greenBar, blueBar, textColorBar, textSizeBar, radiosBar, transBar;
    private SwitchCompat jaSwitch, koSwitch, voiceSwitch;
    private Button saveButton;
    private PreviewStyler previewStyler;

    /**
     * Text shown inside the preview so style changes are visible on real content.
     */
    private static final String sampleText = StringCodec.decode(new byte[]{}, "");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(StringCodec.decode(new byte[]{}, ""));
        setContentView(R.layout.activity_set_show_style);
        super.onCreate(savedInstanceState);

        prefs = App.getPrefs();
        previewStyler = new PreviewStyler(this);
        redBar = (SeekBar) findViewById(R.id.activity_set_show_style_skb_red);
        greenBar = (SeekBar) findViewById(R.id.activity_set_show_style_skb_green);
        blueBar = (SeekBar) findViewById(R.id.activity_set_show_style_skb_blue);
        transBar = (SeekBar) findViewById(R.id.activity_set_show_style_skb_trans);
        radiosBar = (SeekBar) findViewById(R.id.activity_set_show_style_skb_radios);
        textColorBar = (SeekBar) findViewById(R.id.activity_set_show_style_skb_textColor);
        textSizeBar = (SeekBar) findViewById(R.id.activity_set_show_style_skb_textSize);
        jaSwitch = (SwitchCompat) findViewById(R.id.activity_set_show_style_swh_ja);
        koSwitch = (SwitchCompat) findViewById(R.id.activity_set_show_style_swh_ko);
        voiceSwitch = (SwitchCompat) findViewById(R.id.activity_set_show_style_swh_voice);
        saveButton = (Button) findViewById(R.id.activity_set_show_style_btn_save);

        // Listeners are attached before the setProgress calls below, so those calls do reach
        // onProgressChanged, but with fromUser false, and are ignored there.
        redBar.setOnSeekBarChangeListener(this);
        blueBar.setOnSeekBarChangeListener(this);
        greenBar.setOnSeekBarChangeListener(this);
        transBar.setOnSeekBarChangeListener(this);
        radiosBar.setOnSeekBarChangeListener(this);
        textColorBar.setOnSeekBarChangeListener(this);
        textSizeBar.setOnSeekBarChangeListener(this);

        jaSwitch.setOnCheckedChangeListener(this);
        koSwitch.setOnCheckedChangeListener(this);
        voiceSwitch.setOnCheckedChangeListener(this);

        saveButton.setOnClickListener(this);

        // Defaults apply when a key was never saved: background 0xee (238) per channel,
        // transparency 0xdb (219), radius 10, text gray 0 (black), text size 15.
        redBar.setProgress(prefs.getInt(redKey, 0xee));
        greenBar.setProgress(prefs.getInt(greenKey, 0xee));
        blueBar.setProgress(prefs.getInt(blueKey, 0xee));
        transBar.setProgress(prefs.getInt(transKey, 0xdb));
        radiosBar.setProgress(prefs.getInt(radiosKey, 10));
        textColorBar.setProgress(prefs.getInt(textColorKey, 0));
        textSizeBar.setProgress(prefs.getInt(textSizeKey, 15));

        // setChecked here fires onCheckedChanged, but the switch is not pressed, so that callback
        // returns early.
        koSwitch.setChecked(prefs.getBoolean(koKey, false));
        jaSwitch.setChecked(prefs.getBoolean(jaKey, false));
        voiceSwitch.setChecked(prefs.getBoolean(voiceKey, false));

        // Because the restore calls above were filtered out by the listeners, the preview is
        // configured here directly from the widget values.
        previewStyler.setText(sampleText);
        previewStyler.setWidth(100);
        previewStyler.setCornerRadius(radiosBar.getProgress());
        previewStyler.setTransparency(transBar.getProgress());
        // Defaults are 120 for the start and 0 for the end; this screen never writes these keys.
        previewStyler.setRange(prefs.getInt(rangeStartKey, 120), prefs.getInt(rangeEndKey, 0));
        // One bar sets all three channels, so text color is a gray level: progress 0 gives opaque
        // black and 255 gives opaque white.
        previewStyler.setTextColor(Color.argb(255, textColorBar.getProgress(), textColorBar.getProgress(), textColorBar.getProgress()));
        previewStyler.setTextSize(textSizeBar.getProgress());
        previewStyler.setBackgroundColor(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
        // A switch that is off passes null, so the preview gets no listener for that action.
        previewStyler.setJaListener(StringCodec.decode(new byte[]{}, ""), jaSwitch.isChecked() ? new JaClickListener(this) : null);
        previewStyler.setKoListener(StringCodec.decode(new byte[]{}, ""), koSwitch.isChecked() ? new KoClickListener(this) : null);
        previewStyler.setVoiceListener(StringCodec.decode(new byte[]{}, ""), voiceSwitch.isChecked() ? new VoiceClickListener(this) : null);
        previewStyler.setOnUpdateListener(new PreviewUpdateListener(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips changes made in code, such as the restore in onCreate, so only drags update the
        // preview.
        if (!fromUser) {
            return;
        }
        // The range is re-read from preferences on each change, so the preview always uses the
        // stored values, not any cached copy.
        previewStyler.setRange(prefs.getInt(ShowStyle.rangeStartKey, 120), prefs.getInt(ShowStyle.rangeEndKey, 0));
        switch (seekBar.getId()) {
            case R.id.activity_set_show_style_skb_red:
            // Any of the three color bars rebuilds the whole background from all three bars, since
            // only one channel changed.
            case R.id.activity_set_show_style_skb_green:
            case R.id.activity_set_show_style_skb_blue:
                previewStyler.setBackgroundColor(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
                break;
            case R.id.activity_set_show_style_skb_trans:
                previewStyler.setTransparency(progress);
                break;
            case R.id.activity_set_show_style_skb_radios:
                previewStyler.setCornerRadius(progress);
                break;
            case R.id.activity_set_show_style_skb_textColor:
                previewStyler.setTextColor(Color.argb(255, progress, progress, progress));
                break;
            case R.id.activity_set_show_style_skb_textSize:
                previewStyler.setTextSize(progress);
                break;
        }
        // Setters only record values; refresh is called once after the switch so the preview
        // redraws a single time per change.
        previewStyler.refresh();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed filters out programmatic setChecked calls, such as those in onCreate, so only
        // a touch on the switch updates the preview.
        if (!buttonView.isPressed()) {
            return;
        }
        // Stays null so a switch turned off clears that action's listener.
        View.OnClickListener listener = null;
        switch (buttonView.getId()) {
            case R.id.activity_set_show_style_swh_ja:
                previewStyler.setJaListener(StringCodec.decode(new byte[]{}, ""),
                        isChecked ? new JaClickListener(this) : listener);
                break;
            case R.id.activity_set_show_style_swh_ko:
                previewStyler.setKoListener(StringCodec.decode(new byte[]{}, ""),
                        isChecked ? new KoClickListener(this) : listener);
                break;
            case R.id.activity_set_show_style_swh_voice:
                previewStyler.setVoiceListener(StringCodec.decode(new byte[]{}, ""),
                        isChecked ? new VoiceClickListener(this) : listener);
                break;
        }

        // Same range refresh as in onProgressChanged, kept before refresh so the redraw uses the
        // stored range.
        previewStyler.setRange(prefs.getInt(ShowStyle.rangeStartKey, 120),
                prefs.getInt(ShowStyle.rangeEndKey, 0));
        previewStyler.refresh();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_set_show_style_btn_save:
                // Saves seven int values and three flags from the current widget state; range keys
                // are left untouched.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(ShowStyle.redKey, redBar.getProgress());
                editor.putInt(ShowStyle.greenKey, greenBar.getProgress());
                editor.putInt(ShowStyle.blueKey, blueBar.getProgress());
                editor.putInt(ShowStyle.transKey, transBar.getProgress());
                editor.putInt(ShowStyle.radiosKey, radiosBar.getProgress());

                editor.putBoolean(ShowStyle.jaKey, jaSwitch.isChecked());
                editor.putBoolean(ShowStyle.koKey, koSwitch.isChecked());
                editor.putBoolean(ShowStyle.voiceKey, voiceSwitch.isChecked());

                editor.putInt(ShowStyle.textColorKey, textColorBar.getProgress());
                editor.putInt(ShowStyle.textSizeKey, textSizeBar.getProgress());

                // commit writes synchronously, so the values are stored before openStoredChoice
                // runs.
                editor.commit();
                openStoredChoice();
                break;
        }
    }
}
