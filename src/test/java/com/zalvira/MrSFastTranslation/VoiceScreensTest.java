package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** SettingVoice and Voice share the layout and the VoicePlayer. */
@RunWith(RobolectricTestRunner.class)
public class VoiceScreensTest {

    private static void readsAndSavesTheSpeed(Activity a, String speedKey) {
        SeekBar speed = a.findViewById(R.id.activity_setting_voice_skb_speed);
        assertEquals(5, speed.getProgress());
        assertEquals(10, speed.getMax()); // 5, the normal rate, in the middle
        assertEquals(4, ((Spinner) a.findViewById(R.id.activity_setting_voice_spi_speaker)).getAdapter().getCount());

        a.findViewById(R.id.activity_setting_voice_btn_startRead_ja).performClick();
        assertFalse(a.findViewById(R.id.activity_setting_voice_btn_startRead_ja).isEnabled());
        assertFalse(a.findViewById(R.id.activity_setting_voice_btn_startRead_zh).isEnabled());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("", shadowOf(tts).getLastSpokenText()); // the example texts are hidden strings
        shadowOf(Looper.getMainLooper()).idle(); // the engine reports the reading done
        assertTrue(a.findViewById(R.id.activity_setting_voice_btn_startRead_ja).isEnabled());
        assertTrue(a.findViewById(R.id.activity_setting_voice_btn_startRead_ko).isEnabled());

        shadowOf(speed).getOnSeekBarChangeListener().onProgressChanged(speed, 8, true);
        assertEquals(8, App.getPrefs().getInt(speedKey, -1));

        // the tone and volume moved are heard in the next reading
        SeekBar tone = a.findViewById(R.id.activity_setting_voice_skb_tone);
        SeekBar volume = a.findViewById(R.id.activity_setting_voice_skb_volume);
        shadowOf(tone).getOnSeekBarChangeListener().onProgressChanged(tone, 10, true);
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 10, true);
        a.findViewById(R.id.activity_setting_voice_btn_startRead_ko).performClick();
        assertEquals(200, ((Bundle) ReflectionHelpers.getField(tts, "mParams")).getInt("pitch"));
        assertEquals(1f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0f);
    }

    @Test
    public void settingVoiceReadsGivesItsButtonsBackAndSavesTheSpeed() {
        readsAndSavesTheSpeed(Robolectric.buildActivity(SettingVoice.class).setup().get(), SettingVoice.KEY_SPEED);
    }

    @Test
    public void voiceReadsGivesItsButtonsBackAndSavesTheSpeed() {
        readsAndSavesTheSpeed(Robolectric.buildActivity(Voice.class).setup().get(), Voice.SPEED_KEY);
    }
}
