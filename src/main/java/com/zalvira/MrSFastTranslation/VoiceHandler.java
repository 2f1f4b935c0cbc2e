package com.zalvira.MrSFastTranslation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Gives the read buttons back once the reading has finished. */
class VoiceHandler extends Handler {
    final Voice voice;
    final SettingVoice settingVoice;

    VoiceHandler(Voice voice) {
        super(Looper.getMainLooper());
        this.voice = voice;
        this.settingVoice = null;
    }

    VoiceHandler(SettingVoice settingVoice) {
        super(Looper.getMainLooper());
        this.voice = null;
        this.settingVoice = settingVoice;
    }

    @Override
    public void handleMessage(Message msg) {
        if (voice != null) {
            voice.setButtonsEnabled(true);
        } else {
            settingVoice.setButtonsEnabled(true);
        }
    }
}
