/*
 * Positive-button handler for the update dialog that starts a download of the offered release.
 */
package com.zalvira.MrSFastTranslation.update;

import android.content.DialogInterface;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.UpdateManagerListener;

class DownloadClickListener implements DialogInterface.OnClickListener {

    final UpdateListener listener;
    final AppBean bean;

    DownloadClickListener(UpdateListener listener, AppBean bean) {
        this.listener = listener;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the activity held by the UpdateListener and the download URL from the release info
        // parsed when the update was announced.
        UpdateManagerListener.startDownloadTask(listener.activity, bean.getDownloadURL());
    }
}
