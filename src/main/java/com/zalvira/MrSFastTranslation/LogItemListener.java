package com.zalvira.MrSFastTranslation;

import android.view.View;
import android.widget.AdapterView;

import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.zalvira.MrSFastTranslation.util.DialogUtils;
import com.zalvira.MrSFastTranslation.util.IntentUtils;

/** The log popup: the first item shows the log, the second shares it. */
class LogItemListener implements AdapterView.OnItemClickListener {
    final Setting setting;
    final QMUIListPopup popup;

    LogItemListener(Setting setting, QMUIListPopup popup) {
        this.setting = setting;
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String log = setting.configStore.readLog();
        if (position == 0) {
            DialogUtils.showMessageDialog(setting, "", log, "", null);
        } else {
            IntentUtils.shareText(setting, log);
        }
        popup.dismiss();
    }
}
