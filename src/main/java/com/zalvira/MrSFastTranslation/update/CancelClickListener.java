/*
 * Handler for the update dialog's negative button. onClick does nothing, so pressing it only
 * dismisses the dialog.
 */
package com.zalvira.MrSFastTranslation.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final UpdateListener listener;

    CancelClickListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
