/*
 * Donation screen where fixed-amount buttons, a custom-amount button and a contact button each
 * hand a string to PayHelper. A switch records in shared preferences whether the user says they
 * have paid, and switching it on also shows a confirmation dialog. onCreate restores the switch
 * state before attaching the listener, and onClick maps the button to an amount and then to the
 * string passed to openPayment.
 */
package com.zalvira.MrSFastTranslation;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import decode.DecodeHelper;
import pay.PayHelper;

public class Donation extends Base implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Preference key for the paid flag, shared by onCreate (read) and onCheckedChanged (write).
     */
    public static final String isPayedKey = DecodeHelper.decode(new byte[]{}, "");

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.act_alipay_sw_isPayed:
                // The dialog appears only when the switch is turned on; turning it off just stores
                // false.
                if (isChecked) {
                    new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(this)
                            .setTitle(DecodeHelper.decode(new byte[]{}, ""))
                            .setMessage(DecodeHelper.decode(new byte[]{}, ""))
                            .addAction(DecodeHelper.decode(new byte[]{}, ""), new PayedListener(this)).create()
                            .show();
                }
                // Stored on every change whether or not the dialog action is taken; commit writes
                // synchronously on the UI thread.
                App.getPrefs().edit().putBoolean(isPayedKey, isChecked).commit();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Zero means "no fixed amount"; the custom and contact buttons leave it at zero, so they
        // skip the payment block below.
        int amount = 0;
        switch (v.getId()) {
            case R.id.act_alipay_btn_pay1:
                amount = 100;
                break;
            case R.id.act_alipay_btn_pay2:
                amount = 200;
                break;
            case R.id.act_alipay_btn_pay3:
                amount = 300;
                break;
            case R.id.act_alipay_btn_pay6:
                amount = 600;
                break;
            case R.id.act_alipay_btn_pay8:
                amount = 800;
                break;
            case R.id.act_alipay_btn_pay18:
                amount = 1800;
                break;
            case R.id.act_alipay_btn_pay28:
                amount = 2800;
                break;
            // Opens payment directly with its own string; amount stays 0, so openPayment is not
            // called a second time below.
            case R.id.act_alipay_btn_payCustom:
                PayHelper.openPayment(this, DecodeHelper.decode(new byte[]{}, ""));
                break;

            case R.id.act_alipay_btn_openQQ:
                PayHelper.openQq(this, DecodeHelper.decode(new byte[]{}, ""));
                break;
        }
        if (amount != 0) {
            String prefer;
            // Amounts are in hundredths, so dividing by 100 gives the button's number, for example
            // 1800 / 100 = 18 picks the case 18 branch. The default branch is not reached by any
            // of the buttons wired in onCreate.
            switch (amount / 100) {
                case 1:
                    prefer = "";
                    break;
                case 2:
                    prefer = "";
                    break;
                case 3:
                    prefer = "";
                    break;
                case 6:
                    prefer = "";
                    break;
                case 8:
                    prefer = "";
                    break;
                case 18:
                    prefer = "";
                    break;
                case 28:
                    prefer = "";
                    break;
                default:
                    prefer = "";
            }
            PayHelper.openPayment(this, prefer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout first, because Base.onCreate looks up the top bar in it.
        setContentView(R.layout.activity_alipay);
        super.onCreate(savedInstanceState);
        findViewById(R.id.act_alipay_btn_pay1).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_pay2).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_pay3).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_pay6).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_pay8).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_pay18).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_pay28).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_payCustom).setOnClickListener(this);
        findViewById(R.id.act_alipay_btn_openQQ).setOnClickListener(this);
        SwitchCompat sw = (SwitchCompat) findViewById(R.id.act_alipay_sw_isPayed);
        // The saved state is applied before the listener is attached, so restoring a true value
        // does not reopen the dialog or rewrite the preference.
        sw.setChecked(App.getPrefs().getBoolean(isPayedKey, false));
        sw.setOnCheckedChangeListener(this);
    }
}
