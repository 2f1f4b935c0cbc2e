package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModeTest {

    private Mode mode;

    // Robolectric's spinner otherwise reports a selection at once, inside onCreate; a device reports it after layout
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private void select(int spinner, int position) {
        ((Spinner) mode.findViewById(spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensOnTheSavedModes() {
        App.getPrefs().edit().putInt("", 2).commit();
        mode = Robolectric.buildActivity(Mode.class).setup().get();
        assertEquals(2, ((Spinner) mode.findViewById(R.id.set_trans_mode_spinner)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) mode.findViewById(R.id.set_show_mode_spinner)).getSelectedItemPosition());
    }

    /** Translation mode 1 and show mode 1 don't go together: the second choice is told off and not saved. */
    @Test
    public void refusesTranslationMode1WithShowMode1() {
        mode = Robolectric.buildActivity(Mode.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // both modes are kept under the hidden key "", so each save overwrites the other
        select(R.id.set_show_mode_spinner, 1);
        assertEquals(1, App.getPrefs().getInt("", 0));
        select(R.id.set_trans_mode_spinner, 2);
        assertEquals(2, App.getPrefs().getInt("", 0));
        int toasts = ShadowToast.shownToastCount();
        select(R.id.set_trans_mode_spinner, 1);
        assertEquals(2, App.getPrefs().getInt("", 0));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        select(R.id.set_show_mode_spinner, 0);
        assertEquals(0, App.getPrefs().getInt("", 0));
        toasts = ShadowToast.shownToastCount();
        select(R.id.set_show_mode_spinner, 1);
        assertEquals(0, App.getPrefs().getInt("", 0));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
