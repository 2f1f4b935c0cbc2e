/*
 * Runs an Android settings screen that loads stored translation-module preferences into switches,
 * text fields and a spinner, and writes user changes back to the same store. onCreate binds every
 * view and registers this activity as the click, checked-change and item-selected listener, then
 * fills the controls from a TransModelImpl store. The handlers update that store and call
 * savePreferences. Switch handlers react only to user presses, so the setChecked calls made while
 * loading don't write back. Most buttons just start other activities, and two open list popups
 * whose item clicks go to separate listener classes.
 */
package com.zalvira.MrSFastTranslation;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.zalvira.MrSFastTranslation.Impl.SettingsPresenter;
import com.zalvira.MrSFastTranslation.Impl.TransModelImpl;
import com.zalvira.MrSFastTranslation.contract.TransModel;

import java.util.ArrayList;
import java.util.Collections;

public class Setting extends Base implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Preference store used by every handler; it is created in onCreate, so no handler may run
     * before onCreate has assigned it.
     */
    TransModel configStore;
    private SwitchCompat moduleSwitch;
    private SwitchCompat hideIconSwitch;
    private SwitchCompat debugSwitch;
    private SwitchCompat brightThemeSwitch;
    private SwitchCompat whiteListSwitch;
    private SwitchCompat blackListSwitch;
    private Spinner inputSpinner;
    private EditText whiteListEdit;
    private EditText blackListEdit;
    private Button saveWhiteButton;
    private Button saveBlackButton;
    private Button showTimeButton;
    private Button showTransButton;
    private Button showLogButton;
    private Button joinGroupButton;
    private Button alipayButton;
    private Button zhiAlipayButton;
    private Button openMarketButton;
    private Button engineButton;
    private Button transModeButton;
    private Button appDecButton;
    private Button voiceModeButton;
    private Button disAppButton;
    private TextView xposedText;
    /**
     * Package names kept parallel to the spinner labels, so a spinner position indexes straight
     * into this list.
     */
    private ArrayList<String> inputValues;
    /**
     * Lets onItemSelected skip its first callback, which the spinner fires for the selection set
     * in initInputSpinner rather than for a user choice.
     */
    boolean inputInitialized = false;

    /**
     * Builds two parallel lists, labels for display and package names as values, so index i in one
     * matches index i in the other.
     */
    private void initInputSpinner() {
        ArrayList<String> inputKeys = new ArrayList<>();
        inputValues = new ArrayList<>();
        // Position 0 holds a fixed decoded entry in both lists, ahead of one entry per package
        // returned by getAppList.
        inputKeys.add(codec.StringDecoder.decode(new byte[]{}, ""));
        inputValues.add(codec.StringDecoder.decode(new byte[]{}, ""));
        String[] packageNames = util.AppListHelper.getAppList(this);

        for (String packageName : packageNames) {
            inputKeys.add(util.AppListHelper.getLabel(this, packageName));
            inputValues.add(packageName);
        }
        ArrayAdapter inputAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                inputKeys);
        inputSpinner.setAdapter(inputAdapter);

        // Selects the entry whose package equals the stored target; with no break the last match
        // wins, and with no match the spinner stays at position 0.
        for (int i = 0; i < inputValues.size(); i++) {
            if (inputValues.get(i).equals(configStore.getTargetPackage())) {
                inputSpinner.setSelection(i);
            }
        }
    }

    /**
     * Enables or disables the component named by this class name plus a decoded suffix;
     * DONT_KILL_APP keeps the process running while the setting changes.
     */
    private void setIconHidden(boolean hide) {
        if (hide) {
            //隐藏图标
            getPackageManager().setComponentEnabledSetting(new ComponentName(
                            this, getClass().getName() + codec.StringDecoder.decode(new byte[]{}, "")),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            //显示图标
            getPackageManager().setComponentEnabledSetting(new ComponentName(
                            this, getClass().getName() + codec.StringDecoder.decode(new byte[]{}, "")),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        // onCreate also calls this with the stored value, so the switch is synced here; that call
        // isn't a press, so onCheckedChanged ignores it.
        hideIconSwitch.setChecked(hide);
    }

    /**
     * Shows or hides the white-list row and its description together; GONE drops them from the
     * layout instead of leaving a blank gap.
     */
    private void setWhiteListVisible(boolean visible) {
        if (visible) {
            ((LinearLayout) findViewById(R.id.main_linear_white_list)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.main_textv_description_white_list)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) findViewById(R.id.main_linear_white_list)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.main_textv_description_white_list)).setVisibility(View.GONE);
        }
    }

    /**
     * Same pairing as the white list, applied to the black-list row and its description.
     */
    private void setBlackListVisible(boolean visible) {
        if (visible) {
            ((LinearLayout) findViewById(R.id.main_linear_black_list)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.main_textv_description_black_list)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) findViewById(R.id.main_linear_black_list)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.main_textv_description_black_list)).setVisibility(View.GONE);
        }
    }

    /**
     * Appends a decoded separator after each package name, then cuts the final character, which
     * removes that trailing separator only when it is one character long.
     */
    private String joinAppList() {
        String[] appList = util.AppListHelper.getAppList(this);
        StringBuilder sb = new StringBuilder();
        for (String app : appList) {
            sb.append(app + codec.StringDecoder.decode(new byte[]{}, ""));
        }
        //去除最后多余字符
        return sb.toString().substring(0, sb.toString().length() - 1);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // isPressed is true only during a touch, so programmatic setChecked calls pass through
        // here without changing the store.
        if (buttonView.isPressed()) {
            switch (buttonView.getId()) {
                // Enabling the module and toggling either list call openStoredChoice after the
                // store is updated, so it sees the new value.
                case R.id.main_swh_module_enabled:
                    configStore.setEnabled(isChecked);
                    openStoredChoice();
                    break;
                case R.id.main_swh_bright_theme_enabled:
                    configStore.setBrightTheme(isChecked);
                    break;
                case R.id.main_swh_hide_icon:
                    configStore.setHideIcon(isChecked);
                    setIconHidden(isChecked);
                    // Message is a decoded prefix joined to one of two decoded strings picked by
                    // isChecked.
                    util.MessageHelper.show(this, codec.StringDecoder.decode(new byte[]{}, "")
                            + (isChecked ? codec.StringDecoder.decode(new byte[]{}, "")
                            : codec.StringDecoder.decode(new byte[]{}, "")));
                    break;
                case R.id.main_swh_white_list_enabled:
                    configStore.setWhiteListEnabled(isChecked);
                    setWhiteListVisible(isChecked);
                    openStoredChoice();
                    break;
                case R.id.main_swh_black_list_enabled:
                    configStore.setBlackListEnabled(isChecked);
                    setBlackListVisible(isChecked);
                    openStoredChoice();
                    break;
            }

            // Persists after every pressed switch, including ids no case matches.
            configStore.savePreferences();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_btn_setting_show_time:
                Intent showTimeIntent = new Intent(this, ShowTime.class);
                startActivity(showTimeIntent);
                break;
            case R.id.main_btn_setting_show_transparency:
                Intent showTransparencyIntent = new Intent(this, ShowStyle.class);
                startActivity(showTransparencyIntent);
                break;
            // List text reaches the store only when its save button is pressed, not while the
            // field is edited.
            case R.id.main_btn_save_white_list:
                configStore.setWhiteListText(whiteListEdit.getText().toString());
                openStoredChoice();
                break;
            case R.id.main_btn_save_black_list:
                configStore.setBlackListText(blackListEdit.getText().toString());
                openStoredChoice();
                break;

            case R.id.main_btn_set_trans_engine:
                Intent engineIntent = new Intent(this, Engine.class);
                startActivity(engineIntent);
                break;
            case R.id.main_btn_set_trans_mode:
                Intent modeIntent = new Intent(this, Mode.class);
                startActivity(modeIntent);
                break;

            case R.id.main_btn_show_log:
                showLogAlert(v);

                break;
            case R.id.main_btn_join_test_group:
                // items and groupIds are parallel arrays: the popup shows items, and
                // JoinGroupItemListener gets groupIds and the popup to act on the clicked row.
                String[] items = {
                        codec.StringDecoder.decode(new byte[]{}, ""),
                        codec.StringDecoder.decode(new byte[]{}, "")
                };
                final String[] groupIds = {
                        codec.StringDecoder.decode(new byte[]{}, ""),
                        codec.StringDecoder.decode(new byte[]{}, "")
                };
                ArrayList<String> list = new ArrayList<>();
                Collections.addAll(list, items);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, list);
                final QMUIListPopup popup = new QMUIListPopup(this, adapter);
                // Popup is 250 by 200 dp, converted to pixels by DensityUtil before create.
                popup.create(display.DensityUtil.dp(this, 250), display.DensityUtil.dp(this, 200), new JoinGroupItemListener(this, groupIds, popup)); //点击事件监听
                // ʹʼʺ and ʹʼʹ are called on the popup before show, in the same order as in
                // showLogAlert.
                popup.ʹʼʺ();
                popup.ʹʼʹ();
                popup.show(v);
                break;
            case R.id.main_btn_alipay:
                Intent alipayintent = new Intent(this, Donation.class);
                startActivity(alipayintent);
                break;
            case R.id.main_btn_zhiAlipay:
                Intent renderIntent = new Intent(this, Render.class);
                startActivity(renderIntent);
                break;
            case R.id.main_btn_open_app_market:
                configStore.openAppMarket();
                break;
            case R.id.main_btn_app_dec:
                Intent appdec = new Intent(this, About.class);
                startActivity(appdec);
                break;
            case R.id.main_btn_set_voice_mode:
                Intent voiceModeIntent = new Intent(this, Voice.class);
                startActivity(voiceModeIntent);
                break;
            case R.id.main_btn_set_dis_app:
                Intent disAppIntent = new Intent(this, DisApp.class);
                startActivity(disAppIntent);

                break;
        }
        // Persists on every click, even for cases that only start another activity.
        configStore.savePreferences();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(codec.StringDecoder.decode(new byte[]{}, "") + util.AppListHelper.getAppName(this));
        setContentView(R.layout.activity_main);
        // The layout is set before super.onCreate, and every findViewById below needs it in place.
        super.onCreate(savedInstanceState);
        // SettingsPresenter is built with null here.
        configStore = new TransModelImpl(new SettingsPresenter(null));

        xposedText = findViewById(R.id.xposed);

        whiteListEdit = findViewById(R.id.main_edt_white_list);
        blackListEdit = findViewById(R.id.main_edt_black_list);

        showTimeButton = findViewById(R.id.main_btn_setting_show_time);
        showLogButton = findViewById(R.id.main_btn_show_log);
        joinGroupButton = findViewById(R.id.main_btn_join_test_group);
        alipayButton = findViewById(R.id.main_btn_alipay);
        openMarketButton = findViewById(R.id.main_btn_open_app_market);

        saveWhiteButton = findViewById(R.id.main_btn_save_white_list);
        saveBlackButton = findViewById(R.id.main_btn_save_black_list);
        showTransButton = findViewById(R.id.main_btn_setting_show_transparency);

        engineButton = findViewById(R.id.main_btn_set_trans_engine);
        transModeButton = findViewById(R.id.main_btn_set_trans_mode);

        appDecButton = findViewById(R.id.main_btn_app_dec);
        zhiAlipayButton = findViewById(R.id.main_btn_zhiAlipay);

        moduleSwitch = findViewById(R.id.main_swh_module_enabled);
        hideIconSwitch = findViewById(R.id.main_swh_hide_icon);
        brightThemeSwitch = findViewById(R.id.main_swh_bright_theme_enabled);
        whiteListSwitch = findViewById(R.id.main_swh_white_list_enabled);
        blackListSwitch = findViewById(R.id.main_swh_black_list_enabled);
        inputSpinner = findViewById(R.id.main_spinner_select_input);

        voiceModeButton = findViewById(R.id.main_btn_set_voice_mode);
        disAppButton = findViewById(R.id.main_btn_set_dis_app);
        //开始侦听；
        showTimeButton.setOnClickListener(this);
        openMarketButton.setOnClickListener(this);
        showLogButton.setOnClickListener(this);
        joinGroupButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        saveWhiteButton.setOnClickListener(this);
        saveBlackButton.setOnClickListener(this);
        showTransButton.setOnClickListener(this);
        engineButton.setOnClickListener(this);
        transModeButton.setOnClickListener(this);
        appDecButton.setOnClickListener(this);
        zhiAlipayButton.setOnClickListener(this);
        moduleSwitch.setOnCheckedChangeListener(this);
        hideIconSwitch.setOnCheckedChangeListener(this);
        brightThemeSwitch.setOnCheckedChangeListener(this);
        whiteListSwitch.setOnCheckedChangeListener(this);
        blackListSwitch.setOnCheckedChangeListener(this);
        inputSpinner.setOnItemSelectedListener(this);
        voiceModeButton.setOnClickListener(this);
        disAppButton.setOnClickListener(this);

        // On first run the stored preferences are cleared and the flag is turned off, so later
        // launches keep their saved values.
        if (configStore.isFirstRun()) {
            configStore.clearPreferences();
            configStore.setFirstRun(false);
        }
        // App.active() picks the status line: green text when true, red when false, each with its
        // own decoded message.
        if (App.active()) {
            xposedText.setText(codec.StringDecoder.decode(new byte[]{}, ""));
            xposedText.setTextColor(Color.GREEN);
        } else {
            xposedText.setText(codec.StringDecoder.decode(new byte[]{}, ""));

            xposedText.setTextColor(Color.RED);
        }
        //是否开启模：
        boolean enabled = configStore.isEnabled();
        // Controls are filled after the listeners are attached; the isPressed guard keeps these
        // setChecked calls from saving.
        moduleSwitch.setChecked(enabled);

        setIconHidden(configStore.isHideIcon());
        brightThemeSwitch.setChecked(configStore.isBrightTheme());

        //显示白名单；

        boolean enabledWhiteList = configStore.isWhiteListEnabled();
        whiteListSwitch.setChecked(enabledWhiteList);
        // Section visibility follows the stored flag so the lists match their switches when the
        // screen opens.
        setWhiteListVisible(configStore.isWhiteListEnabled());
        //显示黑名单；

        boolean enabledBlackList = configStore.isBlackListEnabled();
        blackListSwitch.setChecked(enabledBlackList);
        setBlackListVisible(configStore.isBlackListEnabled());
        //显示白名单内容：

        String whiteValue = "" + configStore.getWhiteListText();
        whiteListEdit.setText(whiteValue);
        //编写黑名单内容：

        String blackValue = "" + configStore.getBlackListText();
        blackListEdit.setText(blackValue);
        //存储应用的包名列表；

        configStore.setPendingText(joinAppList());
        configStore.savePreferences();
        //配置一控件；
        initInputSpinner();


        // Theme and toolbar helpers run after the layout and its values are in place.
        theme.ThemeHelper.apply(this);
        theme.ToolbarHelper.apply(this);
        // The debug switch is bound last and uses its own DebugSwitchListener instead of this
        // activity.
        debugSwitch = findViewById(R.id.debug);
        debugSwitch.setChecked(configStore.isDebugMode());
        debugSwitch.setOnCheckedChangeListener(new DebugSwitchListener(this));
    }


    /**
     * Example: lists [fixed, a, b] with stored target b select position 2; that first callback is
     * skipped; picking a (position 1) differs, so the dialog opens and a is stored; picking a
     * again does nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!inputInitialized) {
            inputInitialized = true;
        } else if (!configStore.getTargetPackage().equals(inputValues.get(position))) {
            // The dialog doesn't gate the change: the new target is stored right after it is
            // shown, whatever the user answers.
            util.DialogHelper.showDialog(this, codec.StringDecoder.decode(new byte[]{}, ""),
                    codec.StringDecoder.decode(new byte[]{}, ""),
                    null, codec.StringDecoder.decode(new byte[]{}, ""), new InputSwitchDialogListener(this), "", "");
            configStore.setTargetPackage(inputValues.get(position));
        }
    }

    /**
     * Nothing to do: the stored target keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Public, so it can also run outside onClick; it builds the same two-item popup as the
     * join-group case, anchored at v, with clicks going to LogItemListener.
     */
    public void showLogAlert(View v) {
        String[] items = {codec.StringDecoder.decode(new byte[]{}, ""),
                codec.StringDecoder.decode(new byte[]{}, "")};
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, items);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, list);
        final QMUIListPopup popup = new QMUIListPopup(this, adapter);
        popup.create(display.DensityUtil.dp(this, 250), display.DensityUtil.dp(this, 200), new LogItemListener(this, popup)); //点击事件监听
        popup.ʹʼʺ();
        popup.ʹʼʹ();
        popup.show(v);
    }
}
