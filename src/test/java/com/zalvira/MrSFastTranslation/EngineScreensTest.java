package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Spinner;
import android.widget.TextView;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.net.translate.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The server's address is hidden (empty): every test translation fails in xUtils and the screen shows the error. */
@RunWith(RobolectricTestRunner.class)
public class EngineScreensTest {

    @Test
    public void setTransEngineSavesTheEngineAndShowsEachTestTranslation() {
        pickEngineAndLanguages(Robolectric.buildActivity(SetTransEngine.class).setup().get());
    }

    @Test
    public void engineSavesTheEngineAndShowsEachTestTranslation() {
        pickEngineAndLanguages(Robolectric.buildActivity(Engine.class).setup().get());
    }

    private static void pickEngineAndLanguages(Activity screen) {
        TextView text = screen.findViewById(R.id.set_trans_engine_text_show_trans);
        awaitErrors(text, 1);
        assertEquals(0, ShadowToast.shownToastCount());

        ((Spinner) screen.findViewById(R.id.set_trans_engine_spinner)).setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, App.getPrefs().getInt(StringDecoder.decode(new byte[]{}, ""), 0));
        assertEquals(1, ShadowToast.shownToastCount());
        awaitErrors(text, 2);

        screen.findViewById(R.id.set_trans_engine_toJapen).performClick();
        assertEquals(Language.JA, ReflectionHelpers.getField(screen, "targetLanguage"));
        awaitErrors(text, 3);
        screen.findViewById(R.id.set_trans_engine_toKa).performClick();
        assertEquals(Language.KO, ReflectionHelpers.getField(screen, "targetLanguage"));
        awaitErrors(text, 4);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static void awaitErrors(TextView text, int count) {
        long end = SystemClock.uptimeMillis() + 10_000;
        int seen;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            seen = text.getText().toString().split("IllegalStateException", -1).length - 1;
        } while (seen < count && SystemClock.uptimeMillis() < end);
        assertEquals(count, seen);
        assertTrue(text.getText().toString().startsWith("\n\n"));
    }
}
