/*
 * Shows press feedback on the right button by giving it a fresh right-rounded rectangle: darker
 * grey on ACTION_DOWN, back to light grey on ACTION_UP.
 */
package com.zalvira.MrSFastTranslation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

final class RightTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the right
        // corners are rounded, as in createRightButton.
        shape.setCornerRadii(new float[] { 0f, 0f, 30f, 30f, 30f, 30f, 0f, 0f });

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                shape.setColor(Color.argb(219, 200, 200, 200));
                view.setBackground(shape);
                break;
            case MotionEvent.ACTION_UP:
                shape.setColor(Color.argb(219, 238, 238, 238));
                view.setBackground(shape);
                break;
        }
        // False leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
