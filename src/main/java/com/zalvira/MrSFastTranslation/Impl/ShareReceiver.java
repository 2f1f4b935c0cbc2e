/*
 * Passes every received intent to the owner's callbackHandler. It then aborts the broadcast, so
 * lower-priority receivers of an ordered broadcast never get it.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShareReceiver extends BroadcastReceiver {

    final Settings owner;

    ShareReceiver(Settings owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.callbackHandler.handleIntent(context, intent);
        abortBroadcast();
    }
}
