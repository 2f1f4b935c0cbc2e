// Stand-in for the QMUI UI library (com.qmuiteam.qmui): the top bar, a
// RelativeLayout with a centred title. Only setTitle(String), the title setter the app calls, is provided.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QMUITopBar extends RelativeLayout {

    private TextView titleView;

    public QMUITopBar(Context context) {
        super(context);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the centred title (creating its view on first use) and returns the title view. */
    public TextView setTitle(String title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(titleView, lp);
        }
        titleView.setText(title);
        return titleView;
    }
}
