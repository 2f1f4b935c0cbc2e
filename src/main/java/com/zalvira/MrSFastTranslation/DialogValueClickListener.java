/*
 * Dialog button handler that keeps a string fixed at construction. It hands that string to the
 * presenter's copyToClipboard whenever any button of the dialog fires it.
 */
package com.zalvira.MrSFastTranslation;

import android.content.DialogInterface;

class DialogValueClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final String value;

    DialogValueClickListener(SettingActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.copyToClipboard(value);
    }
}
