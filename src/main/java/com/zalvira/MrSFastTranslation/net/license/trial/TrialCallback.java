/*
 * Relays the outcome of one trial-check request to the checker's handler. On success, the response
 * body is sent with the request code as the message's what. On failure, the stack trace text is
 * sent with what 0xFFFF, which the handler treats as clearing both flags. Cancellation sends
 * nothing.
 */
package com.zalvira.MrSFastTranslation.net.license.trial;

import android.os.Message;
import android.util.Log;

import org.xutils.common.Callback;

class TrialCallback implements Callback.CommonCallback<String> {
    final TrialChecker checker;
    final int requestCode;

    TrialCallback(TrialChecker checker, int requestCode) {
        this.checker = checker;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(String s) {
        Message msg = checker.message;
        msg = Message.obtain();
        msg.what = requestCode;
        msg.obj = s;
        checker.handler.sendMessage(msg);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Message msg = checker.message;
        msg = Message.obtain();
        msg.what = 0xFFFF;
        msg.obj = Log.getStackTraceString(ex);
        checker.handler.sendMessage(msg);
    }

    @Override
    public void onCancelled(CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }
}
