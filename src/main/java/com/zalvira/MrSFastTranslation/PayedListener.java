package com.zalvira.MrSFastTranslation;

import com.qmuiteam.qmui.widget.dialog.u2be_2;

/** The action of the notice shown when the paid switch is turned on: it closes the notice. */
class PayedListener implements u2be_2.ActionListener {
    final Donation donation;

    PayedListener(Donation donation) {
        this.donation = donation;
    }

    @Override
    public void onClick(u2be_2 dialog, int index) {
        dialog.dismiss();
    }
}
