package com.zalvira.MrSFastTranslation.update;

import android.app.Activity;

import com.pgyersdk.update.PgyUpdateManager;

public class UpdateChecker {

    public UpdateChecker(final Activity activity, final boolean showNoUpdateToast) {
        UpdateListener _pul = new UpdateListener(this, showNoUpdateToast, activity);
        PgyUpdateManager.register(activity, _pul);
    }
}
