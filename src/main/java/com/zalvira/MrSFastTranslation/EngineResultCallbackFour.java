/*
 * Turns translation outcomes into what-0 Messages for the EngineScreen's Handler. A result is sent
 * with a decoded prefix. An error is sent as its full stack trace and is also written through
 * LogStubs.
 */
package com.zalvira.MrSFastTranslation;

import android.os.Message;
import android.util.Log;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.net.translate.TranslateListener;
import com.zalvira.MrSFastTranslation.util.LogStubs;

class EngineResultCallbackFour implements TranslateListener {
    final EngineScreen engine;

    EngineResultCallbackFour(EngineScreen engine) {
        this.engine = engine;
    }

    @Override
    public void onResult(String result) {
        Message msg = engine.message();
        msg = Message.obtain();
        msg.what = 0;
        msg.obj = StringDecoder.decode(new byte[]{}, "") + result;
        // The Handler queues the Message and handles it on its own Looper's thread, not on the
        // thread that called onResult.
        engine.handler().sendMessage(msg);
    }

    @Override
    public void onError(Throwable throwable) {
        Message msg = engine.message();
        msg = Message.obtain();
        // Errors use the same what value as results, so the receiver can only tell them apart by
        // their text.
        msg.what = 0;
        msg.obj = StringDecoder.decode(new byte[]{}, "") + Log.getStackTraceString(throwable);
        engine.handler().sendMessage(msg);
        LogStubs.logMessage(StringDecoder.decode(new byte[]{}, "") + Log.getStackTraceString(throwable));
    }
}
