package com.zalvira.MrSFastTranslation;

import android.view.View;
import android.widget.TextView;

import message.MessageHelper;

/** A button of the style preview: shows its label. */
class JaClickListener implements View.OnClickListener {
    final ShowStyle style;

    JaClickListener(ShowStyle style) {
        this.style = style;
    }

    @Override
    public void onClick(View v) {
        MessageHelper.show(style, ((TextView) v).getText().toString());
    }
}
