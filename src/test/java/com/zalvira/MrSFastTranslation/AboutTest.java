package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void opensWithItsTitleOnTheTopBar() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals(about.getTitle().toString(), ((TextView) about.topBar.getChildAt(0)).getText().toString());
    }
}
