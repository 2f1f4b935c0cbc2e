package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        // both permissions in one request: a second request made while the first is open is refused
        assertEquals(2, shadowOf(about).getLastRequestedPermission().requestedPermissions.length);
    }
}
