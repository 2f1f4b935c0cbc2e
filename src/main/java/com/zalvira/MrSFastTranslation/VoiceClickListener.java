package com.zalvira.MrSFastTranslation;

class VoiceClickListener extends JaClickListener {
    VoiceClickListener(ShowStyle style) {
        super(style);
    }
}
