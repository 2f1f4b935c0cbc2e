package com.zalvira.MrSFastTranslation;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/** The action of the notice shown when the paid switch is turned on: it closes the notice. */
class PayedListener implements QMUIDialog.ActionListener {
    final Donation donation;

    PayedListener(Donation donation) {
        this.donation = donation;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
