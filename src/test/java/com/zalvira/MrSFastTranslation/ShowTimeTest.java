package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowTimeTest {

    @Test
    public void savesTheTimeWithTheRestartNotice() {
        ShowTime showTime = Robolectric.buildActivity(ShowTime.class).setup().get();
        EditText time = showTime.findViewById(R.id.showtimesetting_edt_show_time);
        assertEquals("50", time.getText().toString());

        time.setText("");
        showTime.findViewById(R.id.show_time_setting_save).performClick();
        assertFalse(App.getPrefs().contains(""));
        assertEquals(1, ShadowToast.shownToastCount());

        // the notice picks its text by the int under the hidden key "", which now holds the time itself
        time.setText("2");
        showTime.findViewById(R.id.show_time_setting_save).performClick();
        assertEquals(2, App.getPrefs().getInt("", 0));
        assertEquals(2, ShadowToast.shownToastCount());
        time.setText("30");
        showTime.findViewById(R.id.show_time_setting_save).performClick();
        assertEquals(30, App.getPrefs().getInt("", 0));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void selfTuningSwitchSavesAndSwapsThePanes() {
        ShowTime showTime = Robolectric.buildActivity(ShowTime.class).setup().get();
        View tuning = showTime.findViewById(R.id.act_set_show_time_linearSelfTuningMode);
        View settings = showTime.findViewById(R.id.act_set_show_time_linear_showTimeSettings);
        assertEquals(View.GONE, tuning.getVisibility());
        // the switch and the restart notice share the hidden key "": the notice reads the saved boolean as an int
        Switch selfTuning = showTime.findViewById(R.id.act_set_show_time_swh_enabled_selfTuningMode);
        assertThrows(ClassCastException.class, selfTuning::performClick);
        assertTrue(App.getPrefs().getBoolean("", false));
        assertEquals(View.VISIBLE, tuning.getVisibility());
        assertEquals(View.GONE, settings.getVisibility());
    }

    @Test
    public void keepsTheTimeBetween0And100() {
        ShowTime showTime = Robolectric.buildActivity(ShowTime.class).setup().get();
        EditText time = showTime.findViewById(R.id.showtimesetting_edt_show_time);
        SeekBar bar = showTime.findViewById(R.id.showtimesetting_skb_show_time);
        time.setText("150");
        assertEquals(100, bar.getProgress());
        time.setText("-3");
        assertEquals(0, bar.getProgress());
        time.setText("");
        assertEquals(0, bar.getProgress());

        time.setText("50");
        showTime.findViewById(R.id.showtimesetting_btn_add).performClick();
        assertEquals(51, bar.getProgress());
        showTime.findViewById(R.id.showtimesetting_btn_less).performClick();
        assertEquals(50, bar.getProgress());

        time.setText("100");
        showTime.findViewById(R.id.showtimesetting_btn_add).performClick();
        assertEquals("101", time.getText().toString());
        assertEquals(100, bar.getProgress());

        time.setText("0");
        showTime.findViewById(R.id.showtimesetting_btn_less).performClick();
        assertEquals("0", time.getText().toString());
        assertEquals(0, bar.getProgress());
    }
}
