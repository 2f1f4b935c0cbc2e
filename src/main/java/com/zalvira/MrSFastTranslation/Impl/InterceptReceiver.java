/*
 * Receives a broadcast, passes the context and intent to the Settings callback handler, then
 * aborts the broadcast so lower-priority receivers of an ordered broadcast do not get it.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class InterceptReceiver extends BroadcastReceiver {
    final Settings hookModule;

    InterceptReceiver(Settings hookModule) {
        this.hookModule = hookModule;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        hookModule.callbackHandler.handleIntent(context, intent);
        abortBroadcast();
    }
}
