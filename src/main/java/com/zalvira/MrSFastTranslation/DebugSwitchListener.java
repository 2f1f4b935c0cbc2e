package com.zalvira.MrSFastTranslation;

import android.widget.CompoundButton;

/** The debug switch: starts or stops the log worker (root needed to start it) and saves the choice. */
class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final Setting setting;

    DebugSwitchListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!setting.configStore.isRoot()) {
                return;
            }
            setting.configStore.startWorker();
        } else {
            setting.configStore.stopWorker();
        }
        setting.configStore.setDebugMode(isChecked);
        setting.configStore.savePreferences();
    }
}
