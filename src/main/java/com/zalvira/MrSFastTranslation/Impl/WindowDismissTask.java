/*
 * A Runnable posted by FloatingTranslationWindow.scheduleDismiss that dismisses its window when it
 * runs.
 */
package com.zalvira.MrSFastTranslation.Impl;

class WindowDismissTask implements Runnable {
    final FloatingTranslationWindow target;

    WindowDismissTask(FloatingTranslationWindow target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.dismiss();
    }
}
