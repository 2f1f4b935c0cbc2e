/*
 * Receives update-check results. When no update is available, it shows a toast only if
 * showNoUpdateToast is set. When an update is available, it parses the result string and shows a
 * dialog with the release note.
 */
package com.zalvira.MrSFastTranslation.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.SimpleToast;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.UpdateManagerListener;

class UpdateListener extends UpdateManagerListener {
    final UpdateChecker checker;
    final boolean showNoUpdateToast;
    final Activity activity;

    UpdateListener(UpdateChecker checker, boolean showNoUpdateToast, Activity activity) {
        this.checker = checker;
        this.showNoUpdateToast = showNoUpdateToast;
        this.activity = activity;
    }

    @Override
    public void onNoUpdateAvailable() {
        // Silent checks pass false and get no feedback when there is nothing new.
        if (showNoUpdateToast) {
            SimpleToast.showToast(
                    activity,
                    StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onUpdateAvailable(final String result) {
        // Parses the raw result into an AppBean, and the same bean goes to DownloadClickListener
        // so that the download uses its URL.
        final AppBean appBean = getAppBeanFromString(result);
        new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[]{}, ""))
                .setMessage(appBean.getReleaseNote())
                .setNegativeButton(StringDecoder.decode(new byte[]{}, ""), new CancelClickListener(this))
                .setPositiveButton(StringDecoder.decode(new byte[]{}, ""), new DownloadClickListener(this, appBean)).show();
    }
}
