/*
 * Receives either the translated text or the error that stopped the translation.
 */
package com.zalvira.MrSFastTranslation.net.translate;

public interface TranslateListener {
    void onResult(String result);
    void onError(Throwable t);
}
