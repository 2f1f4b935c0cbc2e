package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.util.ToastHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** Starts the launcher as the app does: onCreate stops where it lists the input methods (getSystemService("") is null). */
    static SettingActivity start() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class);
        NullPointerException stop = assertThrows(NullPointerException.class, controller::create);
        assertEquals("getInputMethodPackages", stop.getStackTrace()[0].getMethodName());
        // ToastHelper builds its first toast from string resource 0 when the text is empty (a hidden message),
        // which throws; one toast shown here keeps the tests independent of their order
        ToastHelper.showToast(controller.get(), "-");
        return controller.get();
    }

    private static void press(CompoundButton button, boolean on) {
        button.setPressed(true);
        try {
            button.setChecked(on);
        } finally {
            button.setPressed(false);
        }
    }

    @Test
    public void startShowsTheSettingsAndItsButtonsOpenTheScreens() {
        App.getPrefs().edit().putString("old", "value").commit();
        SettingActivity a = start();
        // first run: old settings cleared, only the first-run flag saved
        assertEquals(Collections.singletonList(false), new ArrayList<>(App.getPrefs().getAll().values()));
        assertEquals(Color.RED, ((TextView) a.findViewById(R.id.main_textv_show_xposed_active)).getCurrentTextColor());
        assertFalse(a.findViewById(R.id.main_swh_module_enabled).isEnabled());
        assertFalse(a.findViewById(R.id.main_swh_debug_mode_enabled).isEnabled());
        assertFalse(a.findViewById(R.id.main_btn_show_log).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.main_linear_white_list).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.main_textv_description_black_list).getVisibility());

        int[] buttons = {R.id.main_btn_setting_show_time, R.id.main_btn_set_trans_mode,
                R.id.main_btn_set_trans_engine, R.id.main_btn_zhiAlipay, R.id.main_btn_app_dec};
        Class<?>[] screens = {SetShowTime.class, SetTransMode.class, SetTransEngine.class, Render.class, About.class};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        App.getPrefs().edit().putString("old", "value").commit();
        start();
        assertEquals("value", App.getPrefs().getString("old", null));
    }

    @Test
    public void switchesTakeOnlyTheUsersChangesAndTheServiceNeedsRoot() {
        SettingActivity a = start();
        ComponentName launcher = new ComponentName(a, SettingActivity.class);
        Switch hide = a.findViewById(R.id.main_swh_hide_icon);
        Switch bright = a.findViewById(R.id.main_swh_bright_theme_enabled);
        Switch debug = a.findViewById(R.id.main_swh_debug_mode_enabled);

        hide.setChecked(true);
        bright.setChecked(true);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, a.getPackageManager().getComponentEnabledSetting(launcher));
        assertFalse(a.presenter.isBrightTheme());

        hide.setChecked(false);
        press(hide, true);
        bright.setChecked(false);
        press(bright, true);
        press(debug, true);
        // the icon alias is named by a hidden string, so the launcher itself is switched off
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, a.getPackageManager().getComponentEnabledSetting(launcher));
        assertTrue(a.presenter.isBrightTheme());

        // loading the settings again shows what the model holds: no service without root
        assertThrows(NullPointerException.class, a.presenter::loadSettings);
        assertFalse(debug.isChecked());
        assertTrue(bright.isChecked());
        assertTrue(hide.isChecked());

        // a list switch shows its list, then the shared key "" (a boolean now) stops the int read of showDecodeChoice
        Switch white = a.findViewById(R.id.main_swh_white_list_enabled);
        assertThrows(ClassCastException.class, () -> press(white, true));
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_linear_white_list).getVisibility());
    }

    @Test
    public void transparencyDialogKeepsItsValueWithin0To255() {
        SettingActivity a = start();
        a.findViewById(R.id.main_btn_setting_show_transparency).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = d.findViewById(R.id.show_edt_transparency);
        SeekBar bar = d.findViewById(R.id.show_skb_transparency);
        assertEquals("255", text.getText().toString());
        assertEquals(255, bar.getMax());
        assertEquals(255, bar.getProgress());

        text.setText("300");
        assertEquals(255, bar.getProgress());
        text.setText("-4");
        assertEquals(0, bar.getProgress());
        text.setText("120");
        d.findViewById(R.id.showtransparency_btn_less).performClick();
        assertEquals("119", text.getText().toString());
        assertEquals(119, bar.getProgress());
        d.findViewById(R.id.showtransparency_btn_add).performClick();
        assertEquals("120", text.getText().toString());
        assertEquals(120, bar.getProgress());
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 77, true);
        assertEquals("77", text.getText().toString());
        // the live preview's window manager is getSystemService(""): no window shows
        assertFalse(a.transHelper.isShowing());

        // the save button's label is hidden, so none is shown; its listener saves, then showDecodeChoice stops
        assertEquals(View.GONE, d.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertThrows(ClassCastException.class,
                () -> new SaveProgressClickListener(a, bar).onClick(d, DialogInterface.BUTTON_POSITIVE));
        assertEquals(77, a.presenter.getOpacity());
    }

    @Test
    public void dialogsShowTheLogAndAskBeforeChangingTheInputMethod() {
        SettingActivity a = start();
        a.showTextDialog("log line");
        Dialog log = ShadowDialog.getLatestDialog();
        View shown = ((ScrollView) shadowOf((AlertDialog) log).getView()).getChildAt(0);
        assertEquals("log line", ((TextView) shown).getText().toString());

        // its buttons' labels are hidden, so none is shown; their listeners as the dialog holds them:
        new DialogNamedClickListener(a, "log line").onClick(log, DialogInterface.BUTTON_NEUTRAL);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("log line", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra("")); // name hidden
        // copying needs the clipboard, getSystemService("")
        assertThrows(NullPointerException.class,
                () -> new DialogValueClickListener(a, "log line").onClick(log, DialogInterface.BUTTON_POSITIVE));
        int toasts = ShadowToast.shownToastCount();
        new DialogResetClickListener(a).onClick(log, DialogInterface.BUTTON_NEGATIVE);
        new DialogActionClickListener(a).onClick(log, DialogInterface.BUTTON_POSITIVE);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        a.presenter.onTextChanged("first.ime");
        assertEquals(log, ShadowDialog.getLatestDialog());
        a.presenter.onTextChanged("other.ime");
        assertEquals("other.ime", a.presenter.getTextPreference());
        assertTrue(ShadowDialog.getLatestDialog() != log && ShadowDialog.getLatestDialog().isShowing());
    }
}
