// Stand-in for the QMUI UI library (com.qmuiteam.qmui): a list popup shown under an
// anchor view, over a plain android.widget.PopupWindow holding a ListView.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class QMUIListPopup {

    private final ListView listView;
    private final PopupWindow window;

    public QMUIListPopup(Context context, ListAdapter adapter) {
        listView = new ListView(context);
        listView.setAdapter(adapter);
        window = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /** Sizes the list (pixels) and sets what a tap on an item does. */
    public void create(int width, int height, AdapterView.OnItemClickListener listener) {
        window.setWidth(width);
        window.setHeight(height);
        listView.setOnItemClickListener(listener);
    }

    /** Uses the platform's dialog animation for showing and hiding. */
    public void ʹʼʺ() {
        window.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /** Takes focus and closes on a touch outside the popup. */
    public void ʹʼʹ() {
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    /** Shows the popup under {@code anchor}. */
    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    /** Closes the popup. */
    public void dismiss() {
        window.dismiss();
    }
}
