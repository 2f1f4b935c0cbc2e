package com.zalvira.MrSFastTranslation;

class KoClickListener extends JaClickListener {
    KoClickListener(ShowStyle style) {
        super(style);
    }
}
