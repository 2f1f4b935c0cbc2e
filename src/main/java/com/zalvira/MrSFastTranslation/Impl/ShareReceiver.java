package com.zalvira.MrSFastTranslation.Impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareReceiver extends BroadcastReceiver {

    final TranslationHook2 owner;

    ShareReceiver(TranslationHook2 owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context ctxt, Intent i) {
        owner.callbackHandler.handleShareIntent(ctxt, i);
        abortBroadcast();
    }
}
