/*
 * Dialog button handler that ignores the button index and calls the presenter's onModeChanged
 * through the activity it was built with.
 */
package com.zalvira.MrSFastTranslation;

import android.content.DialogInterface;

class DialogResetClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    DialogResetClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.onModeChanged();
    }
}
