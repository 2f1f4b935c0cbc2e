package com.zalvira.MrSFastTranslation;

import android.view.View;

import pay.PayHelper;

class RenderClickListener implements View.OnClickListener {
    final Render render;

    RenderClickListener(Render render) {
        this.render = render;
    }

    @Override
    public void onClick(View v) {
        PayHelper.openPayment(render, BuildStrings.textFour);
    }
}
