package com.zalvira.MrSFastTranslation;

import voice.VoicePlayer;

class VoiceListener implements VoicePlayer.OnReadVoiceListener {
    final SettingVoice activity;

    VoiceListener(SettingVoice activity) {
        this.activity = activity;
    }

    @Override
    public void onReadFinished() {
        activity.handler.sendEmptyMessage(0);
    }
}
