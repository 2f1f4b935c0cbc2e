package com.zalvira.MrSFastTranslation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

class EngineResultHandler extends Handler {
    final Activity screen;

    EngineResultHandler(Activity screen) {
        super(Looper.getMainLooper());
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0)
            ((TextView) screen.findViewById(R.id.set_trans_engine_text_show_trans)).append((String) msg.obj);
    }
}
