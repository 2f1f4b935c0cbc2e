/*
 * Lets the user pick a trans mode and a show mode from two spinners. Each choice is stored as its
 * spinner position, an int, in the app's shared preferences, and a text view next to each spinner
 * describes it. onCreate restores both positions from the preferences. onItemSelected then stores
 * a new position only when it differs from the saved one, and it will not store trans mode 1
 * together with show mode 1. One button lists apps from AppListHelper in a dialog whose rows go to
 * PackageClickListener, and the other runs a shell command through ShellUtil.
 */
package com.zalvira.MrSFastTranslation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import decoder.StringDecoder;
import util.AppListHelper;
import util.DialogHelper;
import util.ShellUtil;
import util.ToastUtil;

public class Mode extends Base implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Keys under which the chosen spinner positions are stored; they are public constants, so
     * other classes can read them.
     */
    public static final String TRANS_MODE_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String SHOW_MODE_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final String MODE_TEXT_KEY = StringDecoder.decode(new byte[]{}, "");
    /**
     * Spinner entries; a position in these arrays is the int kept in preferences, so reordering
     * entries changes what saved values mean.
     */
    private String[] transModeItems = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
    private String[] showModeItems = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
    SharedPreferences prefs;
    /**
     * Current positions of both spinners, kept so each spinner's branch can check the other's
     * choice; both start at 0, the same as the preference default.
     */
    private int selectedShowMode = 0;
    private int selectedTransMode = 0;
    private Spinner transModeSpinner;
    private Spinner showModeSpinner;
    private TextView transModeText;
    private TextView showModeText;
    private Button restartInputButton,restartSystemUiButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so it is already in place when Base's
        // onCreate runs.
        setContentView(R.layout.activity_set_trans_mode);
        super.onCreate(savedInstanceState);

        this.prefs = App.getPrefs();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, transModeItems);
        transModeSpinner = findViewById(R.id.set_trans_mode_spinner);
        transModeSpinner.setAdapter(adapter);
        transModeSpinner.setOnItemSelectedListener(this);
        // Restores the saved position, 0 if none is stored; Spinner reports this selection to
        // onItemSelected after layout, where it equals the stored value and so is not written
        // again.
        int transModeValue=prefs.getInt(TRANS_MODE_KEY,0);
        transModeSpinner.setSelection(transModeValue);


        transModeText=findViewById(R.id.set_trans_mode_text_show_dec);


        ArrayAdapter<String> showModeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, showModeItems);
        showModeSpinner=findViewById(R.id.set_show_mode_spinner);
        showModeSpinner.setAdapter(showModeAdapter);
        showModeSpinner.setOnItemSelectedListener(this);

        int showModeValue=prefs.getInt(SHOW_MODE_KEY,0);
        showModeSpinner.setSelection(showModeValue); //init

        showModeText=findViewById(R.id.set_show_mode_text_show_dec);

        restartInputButton=findViewById(R.id.activity_set_trans_mode_btn_restart_input);
        restartInputButton.setOnClickListener(this);
        restartSystemUiButton=findViewById(R.id.activity_set_trans_mode_btn_restart_systemui);
        restartSystemUiButton.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Both spinners share this listener, so the id of the reporting spinner picks the branch.
        switch (parent.getId()){
            case R.id.set_show_mode_spinner:
                this.selectedShowMode=position;
                switch (position){
                    case 0:
                        showModeText.setText(StringDecoder.decode(new byte[]{}, ""));
                        break;
                    case 1:
                        showModeText.setText(StringDecoder.decode(new byte[]{}, ""));
                        // Show mode 1 is refused while trans mode 1 is selected, and the return
                        // skips the preference write; e.g. stored show mode 0, trans spinner at 1,
                        // user picks show 1: the text changes but SHOW_MODE_KEY stays 0.
                        if(this.selectedTransMode==1){
                            ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                            // this combination is not saved
                            return;
                        }
                        break;
                    case 2:
                        showModeText.setText(StringDecoder.decode(new byte[]{}, ""));
                        break;
                    default:
                        break;
                }
                // Writes only on a real change, so reselecting the stored position, including the
                // restore from onCreate, shows no toast; commit writes synchronously, and the
                // toast that follows depends on the current trans mode.
                if(prefs.getInt(Mode.SHOW_MODE_KEY,0)!=position){
                    prefs.edit().putInt(Mode.SHOW_MODE_KEY,position).commit();
                    switch (this.selectedTransMode){
                        case 0:
                            ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                            break;
                        case 1:
                            ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                            break;
                        case 2:
                            ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                            break;
                    }
                }
                break;
            case R.id.set_trans_mode_spinner:
                // Kept even when the position ends up unsaved, so the show mode branch compares
                // against what the spinner shows.
                this.selectedTransMode=position;
                switch (position){
                    case 0:
                        transModeText.setText(StringDecoder.decode(new byte[]{}, ""));
                        if(prefs.getInt(TRANS_MODE_KEY,0)!=position){
                            prefs.edit().putInt(TRANS_MODE_KEY,position).commit();
                            ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                        }
                        break;
                    case 1:
                        transModeText.setText(StringDecoder.decode(new byte[]{}, ""));
                        if(prefs.getInt(TRANS_MODE_KEY,0)!=position){
                            // Same rule as the show mode branch: with show mode 1 selected, trans
                            // mode 1 only gets a toast and is not saved, so neither branch stores
                            // the pair 1 and 1.
                            if(this.selectedShowMode==1){
                                ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                            }else {
                                ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                                prefs.edit().putInt(TRANS_MODE_KEY,position).commit();
                            }
                        }
                        break;
                    case 2:
                        transModeText.setText(StringDecoder.decode(new byte[]{}, ""));
                        if(prefs.getInt(TRANS_MODE_KEY,0)!=position){
                            ToastUtil.show(this,StringDecoder.decode(new byte[]{}, ""));
                            prefs.edit().putInt(TRANS_MODE_KEY,position).commit();
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_set_trans_mode_btn_restart_input:
                ListView displayView=new ListView(this);
                String[] packageNames=AppListHelper.getAppList(this);
                // An empty list only adds a toast; the dialog is still built, with no rows.
                if (packageNames.length == 0) {
                    ToastUtil.show(this, StringDecoder.decode(new byte[]{}, ""));
                }
                int i = 0;
                String[] labels = new String[packageNames.length];
                // labels[i] lines up with packageNames[i], so the clicked row's position lets
                // PackageClickListener find its package.
                for (String packageName : packageNames) {
                    labels[i] = AppListHelper.getLabel(this, packageName) + StringDecoder.decode(new byte[]{}, "") + packageName + StringDecoder.decode(new byte[]{}, "");
                    i++;
                }
                ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels);
                displayView.setAdapter(arrayAdapter);
                displayView.setOnItemClickListener(new PackageClickListener(this, packageNames));
                // Hands the list view to DialogHelper.showDialog, with null and empty strings for
                // the remaining arguments.
                DialogHelper.showDialog(this, StringDecoder.decode(new byte[]{}, ""), "", displayView, "", null, "", "");
                break;
            case R.id.activity_set_trans_mode_btn_restart_systemui:
                String target = StringDecoder.decode(new byte[]{}, "");
                Boolean notRestarted = false;
                // The command is the decoded prefix, target and a newline; exit code 0 maps to
                // true, any other code to false.
                Boolean restarted = ShellUtil.exec(StringDecoder.decode(new byte[]{}, "") + target + "\n", true).exitCode == 0 ? Boolean.valueOf(true) : notRestarted;
                break;
        }
    }

    /**
     * Required by OnItemSelectedListener; losing a selection changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
