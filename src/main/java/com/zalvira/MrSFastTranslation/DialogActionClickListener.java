/*
 * Dialog button handler that ignores which button was pressed and forwards every press to the
 * presenter's onOptionToggled.
 */
package com.zalvira.MrSFastTranslation;

import android.content.DialogInterface;

class DialogActionClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    DialogActionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.onOptionToggled();
    }
}
