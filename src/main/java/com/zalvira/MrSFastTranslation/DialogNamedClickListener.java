/*
 * Dialog button handler that keeps one string fixed at construction. On any press it passes that
 * string to the presenter's shareText, with the static SettingActivity.activity as the first
 * argument.
 */
package com.zalvira.MrSFastTranslation;

import android.content.DialogInterface;

class DialogNamedClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final String value;

    DialogNamedClickListener(SettingActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.shareText(SettingActivity.activity, value);
    }
}
