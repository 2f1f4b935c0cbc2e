/*
 * On any dialog button press, takes the SeekBar's current progress and passes it to the
 * presenter's onOpacityChanged. It then calls the activity's showDecodeChoice and lastly
 * transHelper.refresh, in that fixed order.
 */
package com.zalvira.MrSFastTranslation;

import android.content.DialogInterface;
import android.widget.SeekBar;

class SaveProgressClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final SeekBar bar;

    SaveProgressClickListener(SettingActivity activity, SeekBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.onOpacityChanged(bar.getProgress());
        activity.showDecodeChoice();
        activity.transHelper.refresh();
    }
}
