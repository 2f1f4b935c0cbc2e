package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.SwitchCompat;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowStyleTest {

    @Test
    public void showsTheResultStyleAndSavesIt() {
        ShowStyle style = Robolectric.buildActivity(ShowStyle.class).setup().get();
        SeekBar red = style.findViewById(R.id.activity_set_show_style_skb_red);
        SeekBar trans = style.findViewById(R.id.activity_set_show_style_skb_trans);
        SeekBar size = style.findViewById(R.id.activity_set_show_style_skb_textSize);
        assertEquals(0xee, red.getProgress());
        assertEquals(0xdb, trans.getProgress());
        assertEquals(15, size.getProgress());
        assertFalse(((SwitchCompat) style.findViewById(R.id.activity_set_show_style_swh_ja)).isChecked());

        size.setProgress(1);
        style.findViewById(R.id.activity_set_show_style_btn_save).performClick();
        // every value goes under the hidden key "": the text size is written last, and the notice reads it
        assertEquals(1, App.getPrefs().getInt("", 0));
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
