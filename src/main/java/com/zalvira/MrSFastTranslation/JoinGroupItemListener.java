package com.zalvira.MrSFastTranslation;

import android.view.View;
import android.widget.AdapterView;

import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.zalvira.MrSFastTranslation.util.IntentUtils;

class JoinGroupItemListener implements AdapterView.OnItemClickListener {
    final Setting setting;
    final String[] groupIds;
    final QMUIListPopup popup;

    JoinGroupItemListener(Setting setting, String[] groupIds, QMUIListPopup popup) {
        this.setting = setting;
        this.groupIds = groupIds;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        IntentUtils.openLink(setting, groupIds[position]);
        popup.dismiss();
    }
}
