/*
 * Runs one decoded shell command on a background thread through ShellExecutor, passing it a
 * LogLineListener bound to this thread. TransModelImpl creates and starts it in startWorker.
 */
package com.zalvira.MrSFastTranslation.Impl;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.ShellExecutor;

class ServiceThread extends Thread {
    final TransModelImpl model;

    ServiceThread(TransModelImpl impl) {

        this.model = impl;
    }

    @Override
    public void run() {
        String cmd = StringDecoder.decode(new byte[]{}, "");
        ShellExecutor.runCommandWithCallback(cmd, true, new LogLineListener(this));
    }
}
