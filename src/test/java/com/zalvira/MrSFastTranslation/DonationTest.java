package com.zalvira.MrSFastTranslation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DonationTest {

    @Test
    public void payButtonsStartThePaymentAndChatApps() {
        Donation donation = Robolectric.buildActivity(Donation.class).setup().get();
        int[] buttons = {R.id.act_alipay_btn_pay1, R.id.act_alipay_btn_pay28, R.id.act_alipay_btn_payCustom,
                R.id.act_alipay_btn_openQQ};
        for (int button : buttons) {
            donation.findViewById(button).performClick();
            Intent started = shadowOf(donation).getNextStartedActivity();
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        }
        assertFalse(App.getPrefs().getBoolean(Donation.isPayedKey, false));
    }

    /** The paid switch keeps what the user says; turning it on shows a notice that its action closes. */
    @Test
    public void paidSwitchKeepsTheUsersWord() {
        Donation donation = Robolectric.buildActivity(Donation.class).setup().get();
        SwitchCompat paid = donation.findViewById(R.id.act_alipay_sw_isPayed);
        paid.performClick();
        assertTrue(App.getPrefs().getBoolean(Donation.isPayedKey, false));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof QMUIDialog && notice.isShowing());
        ViewGroup root = (ViewGroup) notice.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0).performClick();
        assertFalse(notice.isShowing());
        assertTrue(App.getPrefs().getBoolean(Donation.isPayedKey, false));

        Donation again = Robolectric.buildActivity(Donation.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.act_alipay_sw_isPayed)).isChecked());
        ((SwitchCompat) again.findViewById(R.id.act_alipay_sw_isPayed)).performClick();
        assertFalse(App.getPrefs().getBoolean(Donation.isPayedKey, true));
        assertEquals(notice, ShadowDialog.getLatestDialog());
    }
}
