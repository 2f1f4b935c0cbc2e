/*
 * Main settings screen, built as the view half of a presenter split. onCreate creates a
 * SettingsPresenter and a FloatingTranslationWindow, picks the theme from the presenter before
 * inflating the layout, then binds widgets, attaches listeners and loads stored settings. Widget
 * callbacks are forwarded to the presenter; the presenter drives the screen back through the
 * SettingsView methods, which set switches, fill list fields, show dialogs or start other
 * activities. The transparency dialog uses the floating window to preview the chosen alpha live.
 */
package com.zalvira.MrSFastTranslation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.Impl.FloatingTranslationWindow;
import com.zalvira.MrSFastTranslation.Impl.SettingsPresenter;
import com.zalvira.MrSFastTranslation.contract.FloatingWindow;
import com.zalvira.MrSFastTranslation.contract.ModelHost;
import com.zalvira.MrSFastTranslation.contract.SettingsView;
import com.zalvira.MrSFastTranslation.net.license.trial.TrialChecker;
import com.zalvira.MrSFastTranslation.update.UpdateChecker;
import com.zalvira.MrSFastTranslation.util.DialogUtils;
import com.zalvira.MrSFastTranslation.util.PackageUtils;
import com.zalvira.MrSFastTranslation.util.SimpleToast;
import com.zalvira.MrSFastTranslation.util.ToastHelper;

import java.util.ArrayList;

public class SettingActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, SettingsView {
    static boolean spinFlag = false;
    private boolean transparencyApplied = false;
    private boolean inputPopulated = false;
    private TextView xposedActiveText;
    private EditText whiteListEdit;
    private EditText blackListEdit;
    private Button showTimeButton;
    private Button showLogButton;
    private Button joinTestGroupButton;
    private Button alipayButton;
    private Button openMarketButton;
    private Button saveWhiteListButton;
    private Button saveBlackListButton;
    private Button transparencyButton;
    private Button transEngineButton;
    private Button transModeButton;
    private Button appDecButton;
    private Button zhiAlipayButton;
    private Switch moduleEnabledSwitch;
    private Switch hideIconSwitch;
    private Switch brightThemeSwitch;
    private Switch whiteListSwitch;
    private Switch blackListSwitch;
    private Switch debugModeSwitch;
    private Switch showTurnTransSwitch;
    private Spinner inputSpinner;
    /**
     * Package names that run parallel to the spinner's labels, so position i of the adapter maps
     * to entry i here; populateInputSpinner fills it, and it must be filled before onItemSelected
     * reads it.
     */
    private ArrayList<String> inputChoices;
    FloatingWindow transHelper;
    ModelHost presenter;


    /**
     * Set to the newest instance in onCreate; showTextDialog builds its views and dialog against
     * this static reference rather than this.
     */
    public static Activity activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every switch shares this listener, so the presenter must tell them apart by buttonView.
        presenter.onCheckedChanged(buttonView, isChecked);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below depend on their order: the presenter must exist before its theme flag is
        // read, and setTheme has to come before setContentView so the inflated views pick it up.
        super.onCreate(savedInstanceState);
        activity = this;

        presenter = new SettingsPresenter(this);
        transHelper = new FloatingTranslationWindow(this);

        App.setBrightTheme(presenter.isBrightTheme());

        setTheme(presenter.isBrightTheme() ? android.R.style.Theme_Material_Light : android.R.style.Theme_Material);
        setContentView(R.layout.mainsetting);

        // The constructed checker is not kept; only its construction is needed here.
        new UpdateChecker(this, false);

        // bindViews needs the layout already inflated, setListeners needs the bound fields, and
        // initTitleAndState comes last because loadSettings calls setters on those widgets.
        // Listeners are attached before loading, so any setter that changes a switch's checked
        // state also reaches presenter.onCheckedChanged.
        bindViews();
        setListeners();
        initTitleAndState();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Sends the package name, not the shown label. Position 0 passes the fixed first entry
        // added in populateInputSpinner.
        presenter.onTextChanged(inputChoices.get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        presenter.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the foreground constructs a new TrialChecker.
        new TrialChecker(this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public String getSelectedApps() {
        // Builds one string of the input method package names, each followed by a decoded
        // separator, then cuts off the last character. With packages a and b the builder holds a,
        // separator, b, separator before the cut. If no package is returned the builder is empty
        // and substring(0, -1) throws StringIndexOutOfBoundsException.
        String[] apps = PackageUtils.getInputMethodPackages(this);
        StringBuilder sb = new StringBuilder();
        for (String str : apps) {
            sb.append(str + StringDecoder.decode(new byte[]{}, ""));
        }
        // drop the trailing separator
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public void showTransparencyDialog() {
        View view = LayoutInflater.from(this)
                .inflate( R.layout.show_transparency_setting, null);
        final EditText editTextTransparency = (EditText) view
                .findViewById(R.id.show_edt_transparency);
        final Button btnLess = (Button) view
                .findViewById(R.id.showtransparency_btn_less);
        final Button btnAdd = (Button) view
                .findViewById(R.id.showtransparency_btn_add);
        final SeekBar seekbarTransparency = (SeekBar) view
                .findViewById(R.id.show_skb_transparency);
        final String str = StringDecoder.decode(new byte[]{}, "");
        editTextTransparency.setHint(str);
        // Opacity is kept in 0..255; the edit text and the seek bar both start from the
        // presenter's stored value.
        seekbarTransparency.setMax(255);
        editTextTransparency.setText(presenter.getOpacity() + "");
        seekbarTransparency.setProgress(presenter.getOpacity());
        transHelper.setup(this, 120, 0);
        // The four listeners keep the text field and the seek bar in step: typing moves the bar,
        // moving the bar rewrites the text, and the less and add buttons change both.
        editTextTransparency
                .addTextChangedListener( new ProgressTextWatcher(
                        this, seekbarTransparency));
        seekbarTransparency
                .setOnSeekBarChangeListener( new SeekBarTextSyncListener(
                        this, editTextTransparency));
        btnLess.setOnClickListener( new DecrementClickListener(this,
                editTextTransparency, seekbarTransparency));
        btnAdd.setOnClickListener( new IncrementClickListener(this,
                editTextTransparency, seekbarTransparency));
        String strTitleSetTransparency = StringDecoder.decode(new byte[]{}, "");
        String strPositiveButton = StringDecoder.decode(new byte[]{}, "");
        // The positive button's listener gets the seek bar, so the value saved is the bar's
        // progress and not the raw text.
        DialogUtils.showViewDialogWithButton(this,
                strTitleSetTransparency, view, strPositiveButton,
                new SaveProgressClickListener(this, seekbarTransparency));
    }

    // Updates the floating window alpha, or shows a preview window first if none is showing
    void applyTransparency(int value) {
        // A window that is already showing only needs its alpha changed and a refresh. Otherwise a
        // non-touchable preview with extra views is shown first, and the alpha is applied after
        // showText.
        if (transHelper.isShowing()) {
            transHelper.setBackgroundAlpha(value);
            transHelper.refresh();
        } else {
            transHelper.setExtraViewsEnabled(true);
            transHelper.setTouchable(false);
            transHelper.setTimeout(10);
            transHelper.showText(StringDecoder.decode(new byte[]{}, ""));
            transHelper.setBackgroundAlpha(value);
        }
    }

    @Override
    public void setWhiteListText(String text) {
        whiteListEdit.setText(text);
    }

    @Override
    public void setModuleEnabled(boolean enabled) {
        moduleEnabledSwitch.setChecked(enabled);
    }

    @Override
    public String getWhiteListText() {
        return whiteListEdit.getText().toString();
    }

    @Override
    public void showLogDialog() {
        String str1 = StringDecoder.decode(new byte[]{}, "");
        String str2 = StringDecoder.decode(new byte[]{}, "");
        String str3 = StringDecoder.decode(new byte[]{}, "");
        DialogUtils.showMessageDialog(this, str1, str2, str3,
                new DialogActionClickListener(this));
    }

    @Override
    public void setBlackListText(String text) {
        blackListEdit.setText(text);
    }

    @Override
    public void setHideIcon(boolean hide) {
        // Changes the launcher icon's visibility first, then syncs the switch; if the switch's
        // state changes, setChecked also calls onCheckedChanged.
        if (hide){
            PackageUtils.hideLauncherIcon(this);
        } else {
            PackageUtils.showLauncherIcon(this);
        }
        hideIconSwitch.setChecked(hide);
    }

    @Override
    public String getBlackListText() {
        return blackListEdit.getText().toString();
    }

    void populateInputSpinner() {
        // appList holds the shown labels and inputChoices the matching package names. Both start
        // with one fixed decoded entry, so installed input methods begin at index 1.
        ArrayList<String> appList = new ArrayList<String>();
        inputChoices = new ArrayList<String>();
        appList.add(StringDecoder.decode(new byte[]{}, ""));
        inputChoices.add(StringDecoder.decode(new byte[]{}, ""));
        for (String packageName : PackageUtils.getInputMethodPackages(this)) {
            appList.add(PackageUtils.getAppLabel(this, packageName));
            inputChoices.add(packageName);
        }
        ArrayAdapter<String> inputAdapter =
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                        appList);
        inputSpinner.setAdapter(inputAdapter);
        // Every entry is compared with the stored preference and the loop does not break, so the
        // last match wins. With no match the spinner keeps its default first position.
        for (int i = 0; i < inputChoices.size(); i++) {
            if (inputChoices.get(i).equals(presenter.getTextPreference())) {
                inputSpinner.setSelection(i);
            }
        }
    }

    @Override
    public void logCaller(String msg) {
        // element 1 is the method that called logCaller
        StackTraceElement[] uElements = new Throwable().getStackTrace();
        // Element 0 is logCaller itself, so index 1 gives the file, method and line of whoever
        // called it. These are joined with decoded separators ahead of msg and shown as a toast.
        String fileName = uElements[1].getFileName();
        String methodName = uElements[1].getMethodName();
        int lineNumber = uElements[1].getLineNumber();
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append(methodName);
        sBuffer.append(StringDecoder.decode(new byte[]{}, "")).append(fileName).append(StringDecoder.decode(new byte[]{}, ""))
                .append(lineNumber).append(StringDecoder.decode(new byte[]{}, ""));
        sBuffer.append(msg);
        ToastHelper.showToast(this, StringDecoder.decode(new byte[]{}, "")+ sBuffer.toString());

    }

    @Override
    public void setBrightTheme(boolean enabled) {
        brightThemeSwitch.setChecked(enabled);
    }

    @Override
    public void openShowTimeSettings() {
        startActivity(new Intent(this, SetShowTime.class));
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void setWhiteListEnabled(boolean enabled) {
        whiteListSwitch.setChecked(enabled);
    }

    @Override
    public void showDecodeChoice() {
        String pref = StringDecoder.decode(new byte[]{}, "");
        // Reads a stored int that defaults to 0. Values 0, 1 and 2 each show their own toast, and
        // any other value shows nothing.
        switch (App.getPrefs().getInt(pref, 0)){
            case 0:
                SimpleToast.showToast(this, StringDecoder.decode(new byte[]{}, ""));
                break;
            case 1:
                SimpleToast.showToast(this, StringDecoder.decode(new byte[]{}, ""));
                break;
            case 2:
                SimpleToast.showToast(this, StringDecoder.decode(new byte[]{}, ""));
                break;
            default:
                break;
        }
    }

    @Override
    public void showTextDialog(String msg) {
        String str1 = msg;
        // The OK and link listeners both get the message text; the reset listener gets only the
        // activity.
        DialogValueClickListener okListener = new DialogValueClickListener(this, str1);
        DialogResetClickListener resetListener = new DialogResetClickListener(this);
        DialogNamedClickListener linkListener = new DialogNamedClickListener(this, str1);
        // The message goes in a white scroll view as small red text, so long content can scroll
        // inside the three-button dialog.
        ScrollView  scrollLog = new ScrollView(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scrollLog.setLayoutParams(layoutParams);
        scrollLog.setBackgroundColor(Color.WHITE);
        TextView elog = new TextView(activity);
        elog.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        elog.setText(str1);
        elog.setTextSize(10);
        elog.setTextColor(Color.RED);
        elog.setBackgroundColor(Color.WHITE);
        elog.setPadding(5, 5, 5, 5);
        scrollLog.addView(elog);
        String str2 = StringDecoder.decode(new byte[]{}, "");
        String str4 = StringDecoder.decode(new byte[]{}, "");
        String str5 = StringDecoder.decode(new byte[]{}, "");
        String str6 = StringDecoder.decode(new byte[]{}, "");
        DialogUtils.showViewDialogWithButtons(activity, str2, scrollLog,
                str4, okListener, str5, resetListener, str6, linkListener);
    }

    @Override
    public void setBlackListEnabled(boolean enabled) {
        blackListSwitch.setChecked(enabled);
    }

    @Override
    public void openAlipay() {
        startActivity(new Intent(this, Render.class));
    }

    @Override
    public void setDebugMode(boolean enabled) {
        debugModeSwitch.setChecked(enabled);
    }

    @Override
    public void openAbout() {
        startActivity(new Intent(this, About.class));
    }

    @Override
    public void setSwitchState(boolean activated) {
        // Only the inactive branch changes enabled states: it disables the module switch, the
        // debug switch and the log button. The active branch does not re-enable them.
        if (activated) {
            xposedActiveText.setText(StringDecoder.decode(new byte[]{}, ""));
            xposedActiveText.setTextColor(Color.GREEN);
        } else {

            xposedActiveText.setText(StringDecoder.decode(new byte[]{}, ""));
            xposedActiveText.setTextColor(Color.RED);
            moduleEnabledSwitch.setEnabled(false);
            debugModeSwitch.setEnabled(false);
            showLogButton.setEnabled(false);
        }
    }

    @Override
    public void openTransMode() {
        startActivity(new Intent(this, SetTransMode.class));
    }

    @Override
    public void setWhiteListVisible(boolean vis) {
        // The list container and its description are toggled together; GONE also frees their
        // layout space.
        if (vis) {
            ((LinearLayout) findViewById(R.id.main_linear_white_list)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.main_textv_description_white_list)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) findViewById(R.id.main_linear_white_list)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.main_textv_description_white_list)).setVisibility(View.GONE);
        }
    }

    @Override
    public void openTransEngine() {
        startActivity(new Intent(this, SetTransEngine.class));
    }

    @Override
    public void setBlackListVisible(boolean vis) {
        // Same pattern as the white list: container and description are shown or hidden as a pair.
        if (vis) {
            ((LinearLayout) findViewById(R.id.main_linear_black_list)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.main_textv_description_black_list)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) findViewById(R.id.main_linear_black_list)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.main_textv_description_black_list)).setVisibility(View.GONE);
        }
    }

    /**
     * Each lookup searches the layout set in onCreate, so calling this before setContentView would
     * leave every field null.
     */
    void bindViews() {
        xposedActiveText =  (TextView) findViewById(R.id.main_textv_show_xposed_active);
        whiteListEdit =  (EditText) findViewById(R.id.main_edt_white_list);
        blackListEdit =  (EditText) findViewById(R.id.main_edt_black_list);
        showTimeButton =  (Button) findViewById(R.id.main_btn_setting_show_time);
        showLogButton =  (Button) findViewById(R.id.main_btn_show_log);
        joinTestGroupButton =  (Button) findViewById(R.id.main_btn_join_test_group);
        alipayButton =  (Button) findViewById(R.id.main_btn_alipay);
        openMarketButton =  (Button) findViewById(R.id.main_btn_open_app_market);
        saveWhiteListButton =  (Button) findViewById(R.id.main_btn_save_white_list);
        saveBlackListButton =  (Button) findViewById(R.id.main_btn_save_black_list);
        transparencyButton =  (Button) findViewById(R.id.main_btn_setting_show_transparency);
        transEngineButton =  (Button) findViewById(R.id.main_btn_set_trans_engine);
        transModeButton =  (Button) findViewById(R.id.main_btn_set_trans_mode);
        appDecButton =  (Button) findViewById(R.id.main_btn_app_dec);
        zhiAlipayButton =  (Button) findViewById(R.id.main_btn_zhiAlipay);
        moduleEnabledSwitch =  (Switch) findViewById(R.id.main_swh_module_enabled);
        hideIconSwitch =  (Switch) findViewById(R.id.main_swh_hide_icon);
        brightThemeSwitch =  (Switch) findViewById(R.id.main_swh_bright_theme_enabled);
        whiteListSwitch =  (Switch) findViewById(R.id.main_swh_white_list_enabled);
        blackListSwitch =  (Switch) findViewById(R.id.main_swh_black_list_enabled);
        debugModeSwitch =  (Switch) findViewById(R.id.main_swh_debug_mode_enabled);
        showTurnTransSwitch =  (Switch) findViewById(R.id.main_swh_show_turn_trans_btn);
        inputSpinner =  (Spinner) findViewById(R.id.main_spinner_select_input);
    }

    @Override
    public void setShowTurnTrans(boolean enabled) {
        showTurnTransSwitch.setChecked(enabled);
    }

    void setListeners() {
        // All buttons share this activity's onClick, which hands the view to the presenter to
        // route by id.
        showTimeButton.setOnClickListener(this);
        openMarketButton.setOnClickListener(this);
        showLogButton.setOnClickListener(this);
        joinTestGroupButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);
        saveWhiteListButton.setOnClickListener(this);
        saveBlackListButton.setOnClickListener(this);
        transparencyButton.setOnClickListener(this);
        transEngineButton.setOnClickListener(this);
        transModeButton.setOnClickListener(this);
        appDecButton.setOnClickListener(this);
        zhiAlipayButton.setOnClickListener(this);
        moduleEnabledSwitch.setOnCheckedChangeListener(this);
        hideIconSwitch.setOnCheckedChangeListener(this);
        brightThemeSwitch.setOnCheckedChangeListener(this);
        whiteListSwitch.setOnCheckedChangeListener(this);
        blackListSwitch.setOnCheckedChangeListener(this);
        debugModeSwitch.setOnCheckedChangeListener(this);
        showTurnTransSwitch.setOnCheckedChangeListener(this);
        inputSpinner.setOnItemSelectedListener(this);
    }

    void initTitleAndState() {
        // The title wraps BuildStrings.titlePrefix between two decoded pieces. Settings are loaded
        // before the spinner is filled, so populateInputSpinner compares against the loaded
        // preference.
        String lo = StringDecoder.decode(new byte[]{}, "");
        String str1 = lo + BuildStrings.titlePrefix + StringDecoder.decode(new byte[]{}, "");
        setTitle(str1);
        presenter.loadSettings();
        populateInputSpinner();
    }
}
