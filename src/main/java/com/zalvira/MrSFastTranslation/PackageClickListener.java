package com.zalvira.MrSFastTranslation;

import android.view.View;
import android.widget.AdapterView;

import com.zalvira.MrSFastTranslation.util.PackageUtils;

class PackageClickListener implements AdapterView.OnItemClickListener {
    final Mode mode;
    final String[] packages;

    PackageClickListener(Mode mode, String[] packages) {
        this.mode = mode;
        this.packages = packages;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mode.prefs.edit().putInt(Mode.MODE_TEXT_KEY, position).commit();
        PackageUtils.runActivityCheck(mode, packages[position]);
    }
}
