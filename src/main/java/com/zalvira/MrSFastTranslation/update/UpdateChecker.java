/*
 * Registers an UpdateListener with PgyUpdateManager for the given activity, and that listener
 * handles every outcome of the check.
 */
package com.zalvira.MrSFastTranslation.update;

import android.app.Activity;

import com.pgyersdk.update.PgyUpdateManager;

public class UpdateChecker {

    public UpdateChecker(final Activity activity, final boolean showNoUpdateToast) {
        PgyUpdateManager.register(activity, new UpdateListener(this, showNoUpdateToast, activity));
    }
}
