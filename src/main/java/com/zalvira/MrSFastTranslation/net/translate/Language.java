package com.zalvira.MrSFastTranslation.net.translate;

public enum Language {
    ZH, EN, JA, KO
}
