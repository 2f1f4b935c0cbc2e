package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SetTransModeTest {
    private static final String REAL_SELECTION = "robolectric.useRealSpinnerSelection";

    /**
     * Android reports a Spinner's selection after layout; Robolectric's legacy shadow reports it at once inside
     * setSelection, before SetTransMode's onCreate has found its description views.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty(REAL_SELECTION, "true");
    }

    @After
    public void legacySpinnerSelection() {
        System.clearProperty(REAL_SELECTION);
    }

    private static int saved() {
        return App.getPrefs().getInt(SetTransMode.TRANS_MODE_KEY, -1);
    }

    @Test
    public void modesAreSavedButTranslationMode1AndShowMode1DoNotGoTogether() {
        SetTransMode m = Robolectric.buildActivity(SetTransMode.class).setup().get();
        Spinner trans = m.findViewById(R.id.set_trans_mode_spinner);
        Spinner show = m.findViewById(R.id.set_show_mode_spinner);
        assertEquals(3, trans.getAdapter().getCount());
        assertEquals(3, show.getAdapter().getCount());

        // both modes are saved under the one hidden key
        m.onItemSelected(show, null, 1, 1);
        assertEquals(1, saved());
        m.onItemSelected(trans, null, 2, 2);
        assertEquals(2, saved());
        m.onItemSelected(trans, null, 1, 1); // refused: show mode 1 is chosen
        assertEquals(2, saved());
        m.onItemSelected(show, null, 0, 0);
        assertEquals(0, saved());
        m.onItemSelected(show, null, 1, 1); // refused: translation mode 1 is chosen
        assertEquals(0, saved());
    }

    @Test
    public void restartingTheInputMethodNeedsTheInputMethodList() {
        SetTransMode m = Robolectric.buildActivity(SetTransMode.class).setup().get();
        // getSystemService("") answers null where the input methods are listed
        assertThrows(NullPointerException.class,
                m.findViewById(R.id.activity_set_trans_mode_btn_restart_input)::performClick);
        // the list's item listener as the dialog would hold it: keeps the choice, the restart shell does not start
        new TransModeItemClickListener(m, new String[]{"a.ime", "b.ime"}).onItemClick(null, null, 1, 1);
        assertEquals(Collections.singletonList(1), new ArrayList<>(App.getPrefs().getAll().values()));
    }
}
