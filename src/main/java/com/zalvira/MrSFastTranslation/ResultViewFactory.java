/*
 * Builds the views of a small panel in code. There is a rounded, slightly see-through grey title
 * TextView and a horizontal row of two buttons whose half-rounded backgrounds join into one pill.
 * createButtonRow adds createLeftButton before createRightButton. Each button gets a
 * clipboard-copy click listener and a touch listener that redraws its background while pressed.
 * Each method builds fresh views from the given Context, and the caller attaches them to a layout.
 */
package com.zalvira.MrSFastTranslation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

@SuppressLint("NewApi")
public class ResultViewFactory {
    /**
     * Returns a title TextView with black text at size 15 and 50/40 padding. Its background is a
     * rectangle rounded 30 at every corner, filled grey at alpha 219 of 255 so it is slightly
     * see-through. Its text is left for the caller to set.
     */
    public static TextView createTitleView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setTextSize(15);
        titleView.setPadding(50, 40, 50, 40);
        titleView.setTextColor(Color.BLACK);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.argb(219, 238, 238, 238));
        shape.setCornerRadii(new float[]{30, 30, 30, 30, 30, 30, 30, 30});
        titleView.setBackground(shape);

        titleView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Logs a decoded message through UnicodeUtil each time a title view is built.
        UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
        return titleView;
    }

    /**
     * Returns a transparent, centred horizontal LinearLayout that holds the left and right buttons
     * and wraps its content in both directions.
     */
    public static View createButtonRow(Context context) {
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setBackgroundColor(Color.TRANSPARENT);

        // The order matters. The left button goes first so its rounded corners sit on the row's
        // outer left edge, and the right button's corners close the shape on the other side.
        buttonLayout.addView(createLeftButton(context));
        buttonLayout.addView(createRightButton(context));

        return buttonLayout;
    }

    /**
     * Returns a black-text button at size 10 with 30/10 padding and horizontally centred, decoded
     * text. Both the click and touch listeners are wired here.
     */
    public static View createLeftButton(Context context) {
        TextView leftButton = new TextView(context);
        leftButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        leftButton.setText(StringDecoder.decode(new byte[]{}, ""));
        leftButton.setTextSize(10);
        leftButton.setTextColor(Color.BLACK);
        leftButton.setPadding(30, 10, 30, 10);
        leftButton.setGravity(Gravity.CENTER_HORIZONTAL);

        GradientDrawable leftButtonShape = new GradientDrawable();
        leftButtonShape.setShape(GradientDrawable.RECTANGLE);
        leftButtonShape.setColor(Color.argb(219, 238, 238, 238));
        // Only top-left and bottom-left are rounded. LeftTouchListener redraws the same radii, so
        // the outline keeps its shape when pressed.
        leftButtonShape.setCornerRadii(new float[]{30, 30, 0, 0, 0, 0, 30, 30});
        leftButton.setBackground(leftButtonShape);

        leftButton.setOnClickListener(new LeftCopyClickListener(context));
        // The touch listener returns false, so taps still reach LeftCopyClickListener above.
        leftButton.setOnTouchListener(new LeftTouchListener());

        return leftButton;
    }

    /**
     * Returns the mirror of the left button: same size, padding, colour and decoded text, with its
     * own copy and touch listeners.
     */
    public static View createRightButton(Context context) {
        TextView rightButton = new TextView(context);
        rightButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        rightButton.setText(StringDecoder.decode(new byte[]{}, ""));
        rightButton.setTextSize(10);
        rightButton.setTextColor(Color.BLACK);
        rightButton.setPadding(30, 10, 30, 10);
        rightButton.setGravity(Gravity.CENTER_HORIZONTAL);

        GradientDrawable rightButtonShape = new GradientDrawable();
        rightButtonShape.setShape(GradientDrawable.RECTANGLE);
        rightButtonShape.setColor(Color.argb(219, 238, 238, 238));
        // Only top-right and bottom-right are rounded. These are the same radii RightTouchListener
        // uses when it redraws the background.
        rightButtonShape.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
        rightButton.setBackground(rightButtonShape);

        rightButton.setOnClickListener(new RightCopyClickListener(context));
        rightButton.setOnTouchListener(new RightTouchListener());

        return rightButton;
    }
}
