/*
 * Output listener that appends each line it receives, plus a newline, to the file at the model
 * data path of the given ServiceThread.
 */
package com.zalvira.MrSFastTranslation.Impl;

import com.zalvira.MrSFastTranslation.util.FileUtils;
import com.zalvira.MrSFastTranslation.util.ShellExecutor.OutputListener;

class LogLineListener implements OutputListener {
    final ServiceThread presenter;

    LogLineListener(ServiceThread presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLine(String line) {
        FileUtils.appendFile(presenter.model.getDataPath(), line + "\n");
    }
}
