package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenderTest {

    @Test
    public void itsButtonStartsThePaymentApp() {
        Render render = Robolectric.buildActivity(Render.class).setup().get();
        render.findViewById(R.id.btn).performClick();
        Intent started = shadowOf(render).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }
}
