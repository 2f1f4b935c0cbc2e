package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetShowTimeTest {

    @Test
    public void showTimeStaysWithin0To100AndIsSaved() {
        SetShowTime s = Robolectric.buildActivity(SetShowTime.class).setup().get();
        EditText text = s.findViewById(R.id.showtimesetting_edt_show_time);
        SeekBar bar = s.findViewById(R.id.showtimesetting_skb_show_time);
        View selfTuning = s.findViewById(R.id.act_set_show_time_linearSelfTuningMode);
        View showTime = s.findViewById(R.id.act_set_show_time_linear_showTimeSettings);
        assertEquals("50", text.getText().toString());
        assertEquals(100, bar.getMax());
        assertEquals(50, bar.getProgress());
        assertEquals(View.GONE, selfTuning.getVisibility());

        text.setText("150");
        assertEquals(100, bar.getProgress());
        text.setText("-3");
        assertEquals(0, bar.getProgress());
        text.setText("40");
        s.findViewById(R.id.showtimesetting_btn_less).performClick();
        assertEquals("39", text.getText().toString());
        assertEquals(39, bar.getProgress());
        s.findViewById(R.id.showtimesetting_btn_add).performClick();
        assertEquals("40", text.getText().toString());
        assertEquals(40, bar.getProgress());
        s.findViewById(R.id.show_time_setting_save).performClick();
        assertEquals(40, App.getPrefs().getInt(SetShowTime.SHOW_TIME_KEY, -1));

        // self-tuning swaps the panels; then the shared key "" (a boolean now) stops applySettings' int read
        assertThrows(ClassCastException.class,
                s.findViewById(R.id.act_set_show_time_swh_enabled_selfTuningMode)::performClick);
        assertEquals(View.VISIBLE, selfTuning.getVisibility());
        assertEquals(View.GONE, showTime.getVisibility());
    }
}
