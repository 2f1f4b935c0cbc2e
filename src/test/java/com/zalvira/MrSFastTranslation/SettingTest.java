package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvira.MrSFastTranslation.util.PackageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Setting reads its switches through the settings model of SettingActivity, then stops where it lists the
     * input methods: their service is named by a hidden string, and getSystemService("") answers null.
     */
    private Setting open() {
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class);
        try {
            controller.create();
            fail("the input-method list needs a system service named by a hidden string");
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(cause instanceof NullPointerException);
            assertEquals(PackageUtils.class.getName(), cause.getStackTrace()[0].getClassName());
        }
        return controller.get();
    }

    @Test
    public void readsTheSharedSettingsAndItsButtonsStartTheScreens() {
        // every key is "": one stored boolean answers every boolean setting of the model
        App.getPrefs().edit().putBoolean("", true).commit();
        Setting setting = open();
        assertTrue(((SwitchCompat) setting.findViewById(R.id.main_swh_module_enabled)).isChecked());
        // first run: the model cleared the file and stored first-run = false
        assertEquals(Boolean.FALSE, App.getPrefs().getAll().get(""));

        int[] buttons = {R.id.main_btn_setting_show_time, R.id.main_btn_setting_show_transparency,
                R.id.main_btn_set_trans_mode, R.id.main_btn_alipay, R.id.main_btn_zhiAlipay,
                R.id.main_btn_app_dec, R.id.main_btn_set_dis_app};
        Class<?>[] screens = {ShowTime.class, ShowStyle.class, Mode.class, Donation.class, Render.class,
                About.class, DisApp.class};
        for (int i = 0; i < buttons.length; i++) {
            setting.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(setting).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // each click saved the model: its last value written under "" is the auto-translate flag (true)
        assertEquals(Boolean.TRUE, App.getPrefs().getAll().get(""));
    }

    @Test
    public void hideIconSwitchDisablesTheComponentAndSays() {
        Setting setting = open();
        SwitchCompat hide = setting.findViewById(R.id.main_swh_hide_icon);
        hide.setPressed(true);
        hide.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, setting.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(setting, Setting.class.getName())));
        assertEquals(1, ShadowToast.shownToastCount());
        hide.performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, setting.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(setting, Setting.class.getName())));
    }

    @Test
    public void popupsOpenTheGroupLinkAndShowTheLog() {
        Setting setting = open();
        Application app = RuntimeEnvironment.getApplication();

        setting.findViewById(R.id.main_btn_join_test_group).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((ListView) popup.getContentView()).performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());
        Intent link = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());

        setting.findViewById(R.id.main_btn_show_log).performClick();
        popup = shadowOf(app).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        setting.findViewById(R.id.main_btn_show_log).performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(setting).getNextStartedActivity().getAction());
    }
}
