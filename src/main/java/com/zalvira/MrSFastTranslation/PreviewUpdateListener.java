package com.zalvira.MrSFastTranslation;

import preview.PreviewStyler;

/** Keeps the position the style preview was dragged to. */
class PreviewUpdateListener implements PreviewStyler.OnUpdateListener {
    final ShowStyle style;

    PreviewUpdateListener(ShowStyle style) {
        this.style = style;
    }

    @Override
    public void onUpdate(int x, int y) {
        style.prefs.edit().putInt(ShowStyle.rangeStartKey, x).putInt(ShowStyle.rangeEndKey, y).commit();
    }
}
