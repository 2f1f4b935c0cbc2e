/*
 * Handles a tap on a list row. It saves the tapped position as an int in the SetTransMode's
 * preferences under a decoded key, then passes that row's label from items to
 * PackageUtils.runActivityCheck.
 */
package com.zalvira.MrSFastTranslation;

import android.view.View;
import android.widget.AdapterView;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.PackageUtils;

class TransModeItemClickListener implements AdapterView.OnItemClickListener {
    final SetTransMode mode;
    final String[] items;

    TransModeItemClickListener(SetTransMode mode, String[] items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // commit writes synchronously, so the saved position is stored before runActivityCheck
        // runs.
        mode.prefs.edit().putInt(StringDecoder.decode(new byte[]{}, ""), position).commit();
        // The position indexes items directly, so the array must match the list's row order.
        PackageUtils.runActivityCheck(mode, items[position]);
    }
}
