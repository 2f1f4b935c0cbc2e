/*
 * Shows press feedback on the left button by giving it a fresh left-rounded rectangle: darker grey
 * on ACTION_DOWN, back to light grey on ACTION_UP.
 */
package com.zalvira.MrSFastTranslation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

final class LeftTouchListener implements android.view.View.OnTouchListener {
    @Override
    public boolean onTouch(android.view.View view, android.view.MotionEvent event) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the left corners
        // are rounded, as in createLeftButton.
        shape.setCornerRadii(new float[] { 30f, 30f, 0f, 0f, 0f, 0f, 30f, 30f });

        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                shape.setColor(Color.argb(219, 200, 200, 200));
                view.setBackground(shape);
                break;
            case android.view.MotionEvent.ACTION_UP:
                shape.setColor(Color.argb(219, 238, 238, 238));
                view.setBackground(shape);
                break;
        }
        // False leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
