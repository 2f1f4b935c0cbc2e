package com.zalvira.MrSFastTranslation;

import android.content.DialogInterface;

/** Confirms the new input method: kept when it restarts, else the saved settings are read back. */
class InputSwitchDialogListener implements DialogInterface.OnClickListener {
    final Setting setting;

    InputSwitchDialogListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!setting.configStore.isRoot()) {
            return;
        }
        if (setting.configStore.isTargetInstalled()) {
            setting.configStore.savePreferences();
            return;
        }
        setting.configStore.loadPreferences();
    }
}
