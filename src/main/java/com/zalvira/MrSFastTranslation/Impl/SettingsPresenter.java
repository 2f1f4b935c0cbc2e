/*
 * Connects a settings screen to a TransModelImpl. View events such as clicks, switch toggles, seek
 * bar moves, text changes and opacity changes become model setter calls, mostly followed by
 * savePreferences. loadSettings copies the model's stored values back into the view. The model is
 * created only when a non-null view is passed; otherwise both stay null. onOptionToggled,
 * onModeChanged and turning on debug mode first check model.isRoot() and stop with a toast when it
 * is false.
 */
package com.zalvira.MrSFastTranslation.Impl;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.R;
import com.zalvira.MrSFastTranslation.contract.ModelHost;
import com.zalvira.MrSFastTranslation.util.IntentUtils;
import com.zalvira.MrSFastTranslation.util.PackageUtils;

public class SettingsPresenter implements ModelHost {

    private com.zalvira.MrSFastTranslation.contract.SettingsView view;
    private com.zalvira.MrSFastTranslation.contract.TransModel model;
    /**
     * onTextChanged treats its first call as the initial fill of the field and ignores it. It acts
     * only on later calls.
     */
    boolean initialized = false;

    public SettingsPresenter(com.zalvira.MrSFastTranslation.contract.SettingsView view) {
        if (view != null) {
            this.view = view;
            // The model receives this presenter as its host.
            model = new TransModelImpl(this);
        }
    }

    @Override
    public int getOpacity() {
        return model.getOpacity();
    }

    @Override
    public Boolean isBrightTheme() {
        return model.isBrightTheme();
    }

    @Override
    public String getTextPreference() {
        return model.getTargetPackage();
    }

    @Override
    public void onOptionToggled() {
        if (!model.isRoot()) {
            view.showToast(com.StringDecoder.decode(new byte[]{},""));
            return;
        }
        // With root, an installed target gets its preferences saved. Otherwise loadPreferences is
        // called instead.
        if (model.isTargetInstalled()) {
            view.showToast(com.StringDecoder.decode(new byte[]{},""));
            model.savePreferences();
            return;
        }
        view.showToast(com.StringDecoder.decode(new byte[]{},""));
        model.loadPreferences();
    }
    @Override
    public void onClick(View view_) {
         // An unknown id falls to default and does nothing, but every path, including default,
         // still reaches savePreferences below.
         switch (view_.getId()) {

            default:
                break;

            case R.id.main_btn_setting_show_transparency:
                this.view.showTransparencyDialog();
                break;
            case R.id.main_btn_setting_show_time:
                this.view.openShowTimeSettings();
                break;
           case R.id.main_btn_save_white_list:
                model.setWhiteListText(this.view.getWhiteListText());
                // view here is the field, while the parameter is view_, so this is the same call
                // as this.view.showDecodeChoice in the next case.
                view.showDecodeChoice();
                break;
            case R.id.main_btn_save_black_list:
                model.setBlackListText(this.view.getBlackListText());
                this.view.showDecodeChoice();
                break;
             case R.id.main_btn_set_trans_engine:
                 this.view.openTransEngine();
                 break;
             case R.id.main_btn_set_trans_mode:
                 this.view.openTransMode();
                 break;
             case R.id.main_btn_show_log:
                 this.view.showTextDialog(model.readLog());
                 break;
            case R.id.main_btn_join_test_group:
                 model.joinTestGroup();
                break;
            case R.id.main_btn_alipay:
                model.openAlipayLink();
                break;
             case R.id.main_btn_zhiAlipay:
                 this.view.openAlipay();
             break;
             case R.id.main_btn_open_app_market:
                 model.openAppMarket();
                 break;
             case R.id.main_btn_app_dec:
                 this.view.openAbout();
                 break;
        }
        // Runs after every click, even clicks that only open a dialog.
        model.savePreferences();
    }
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Changes made in code, such as restoring switch states, arrive with isPressed false, so
        // only user toggles reach the model and get saved.
        if (compoundButton.isPressed()) {
            switch (compoundButton.getId()) {
                case R.id.main_swh_bright_theme_enabled:
                    model.setBrightTheme(isChecked);
                    view.showToast(com.StringDecoder.decode(new byte[]{},""));
                    break;
                case R.id.main_swh_module_enabled:
                    this.model.setEnabled(isChecked);
                    view.showDecodeChoice();
                    break;
                case R.id.main_swh_hide_icon:
                    model.setHideIcon(isChecked);
                    // The value goes to both the model and the view, so the view reflects it
                    // without a reload.
                    view.setHideIcon(isChecked);
                    view.showToast(com.StringDecoder.decode(new byte[]{},"") + (isChecked ? com.StringDecoder.decode(new byte[]{},"") : com.StringDecoder.decode(new byte[]{},"")));
                   break;
                case R.id.main_swh_show_turn_trans_btn:
                    model.setShowTurnTrans(isChecked);
                    view.showDecodeChoice();
                    break;
                case R.id.main_swh_white_list_enabled:
                    model.setWhiteListEnabled(isChecked);
                    view.setWhiteListVisible(isChecked);
                    view.showDecodeChoice();
                    break;
                case R.id.main_swh_black_list_enabled:
                    model.setBlackListEnabled(isChecked);
                    view.setBlackListVisible(isChecked);
                    view.showDecodeChoice();
                    break;
                case R.id.main_swh_debug_mode_enabled:
                    // Turning debug mode on needs root. Without root the method returns before
                    // setDebugMode and savePreferences, so the stored setting does not change.
                    // Turning it off always stops the worker.
                    if (isChecked) {
                        if (model.isRoot()) {
                            model.startWorker();
                        } else {
                            view.showToast(com.StringDecoder.decode(new byte[]{},""));
                            return;
                        }
                    } else {
                        model.stopWorker();
                    }
                    model.setDebugMode(isChecked);
                    view.showToast(com.StringDecoder.decode(new byte[]{},"") + (isChecked ?com.StringDecoder.decode(new byte[]{},""):com.StringDecoder.decode(new byte[]{},"")));
                    break;
            }
            model.savePreferences();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            // Only the show-time seek bar is handled. The delay is set on the model but not saved
            // here.
            case R.id.showtimesetting_skb_show_time:
                model.setDelay(progress);
                break;
        }
    }

    @Override
    public void onTextChanged(String targetPackage) {
        if (!initialized) {
            initialized = true;
        } else if (!model.getTargetPackage().equals(targetPackage)) {
            view.showLogDialog();
            model.setTargetPackage(targetPackage);
        }
    }

    @Override
    public void onOpacityChanged(int value) {
        model.setOpacity(value);
        // Unlike the delay, opacity is saved as soon as it changes.
        model.savePreferences();
    }

    @Override
    public void loadSettings() {
        // On first run, the stored preferences are cleared and the flag is turned off before the
        // view reads any value, so the view shows the values left after the clear.
        if(model.isFirstRun()) {
            model.clearPreferences();
            model.setFirstRun(false);
        }
        view.setSwitchState(model.isXposedActive());
        view.setModuleEnabled(model.isEnabled());
        view.setHideIcon(model.isHideIcon());
        view.setBrightTheme(model.isBrightTheme());
        view.setWhiteListEnabled(model.isWhiteListEnabled());
        // Each list editor is shown only when its list is enabled.
        view.setWhiteListVisible(model.isWhiteListEnabled());
        view.setBlackListEnabled(model.isBlackListEnabled());
        view.setBlackListVisible(model.isBlackListEnabled());
        // The +"" turns a null list text into the string "null".
        view.setWhiteListText(model.getWhiteListText()+"");
        view.setBlackListText(model.getBlackListText()+"");
        view.setDebugMode(model.isDebugMode());
        view.setShowTurnTrans(model.isShowTurnTrans());
        // The one step that goes from view to model. The view's selected apps are stored as
        // pending text, then saved along with everything else.
        model.setPendingText(view.getSelectedApps());
        model.savePreferences();
    }

    @Override
    public void copyToClipboard(String text) {
        // Uses the application context from App, not a view's context.
        PackageUtils.copyToClipboard(App.getContext(), text);
        view.showToast(com.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void onModeChanged() {
        if (!model.isRoot()) {
            view.showToast(com.StringDecoder.decode(new byte[]{},""));
            return;
        }
        // Checks root first, then readiness. logCaller is reached only when the device is rooted
        // and the model is not ready.
        if (model.isReady()) {
            view.showToast(com.StringDecoder.decode(new byte[]{},""));
            return;
        }
        view.logCaller(com.StringDecoder.decode(new byte[]{},""));
    }

    @Override
    public void shareText(Context context, String text) {
        IntentUtils.shareText(context, text);
    }
}
