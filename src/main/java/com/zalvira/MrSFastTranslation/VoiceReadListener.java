package com.zalvira.MrSFastTranslation;

import voice.VoicePlayer;

class VoiceReadListener implements VoicePlayer.OnReadVoiceListener {
    final Voice activity;

    VoiceReadListener(Voice activity) {
        this.activity = activity;
    }

    @Override
    public void onReadFinished() {
        activity.handler.sendEmptyMessage(0);
    }
}
