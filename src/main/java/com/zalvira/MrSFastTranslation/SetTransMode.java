/*
 * Provides a settings screen with two spinners, a translation mode and a show mode, each offering
 * three options whose selected index is stored as an int in the app's shared preferences. onCreate
 * loads the preferences before init_ui binds each spinner to its option array, restores the saved
 * index and registers this activity as the listener for both spinners and both buttons.
 * onItemSelected updates a description text, writes a changed index and shows a toast. Index 1 in
 * one spinner is not saved while the other spinner is at index 1. The buttons either list input
 * method packages in a dialog or run a package command for the system UI package.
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

import com.zalvira.MrSFastTranslation.util.DialogUtils;
import com.zalvira.MrSFastTranslation.util.PackageUtils;
import com.zalvira.MrSFastTranslation.util.SimpleToast;
import com.StringDecoder;

import org.xutils.view.annotation.ViewInject;

public class SetTransMode extends BaseAct implements View.OnClickListener , AdapterView.OnItemSelectedListener  {

    private  Button restartInputButton;
    @ViewInject(R.id.set_trans_mode_spinner)
    private  Spinner transModeSpinner;
    @ViewInject(R.id.set_trans_mode_text_show_dec)
    private TextView transModeDescText;

    private Button restartSystemUiButton;
    @ViewInject(R.id.set_show_mode_spinner)
    private Spinner showModeSpinner;
    @ViewInject(R.id.set_show_mode_text_show_dec)
    private TextView showModeDescText;
    /**
     * Set in onCreate before init_ui runs, because init_ui reads the saved spinner indexes from it
     * immediately.
     */
    SharedPreferences prefs;
    public static final String TRANS_MODE_KEY = StringDecoder.decode(new byte[]{
            
    }, "");
    public static final String SHOW_MODE_KEY = StringDecoder.decode(new byte[]{
         
    }, "");
    public static final String UNUSED_KEY = StringDecoder.decode(new byte[]{
            
    }, "");

    /**
     * Three entries whose indexes 0 to 2 are the values stored under TRANS_MODE_KEY and matched by
     * the switch in onItemSelected.
     */
    private String[] transModeOptions = {
            StringDecoder.decode(new byte[]{
                    
            }, ""),
            StringDecoder.decode(new byte[]{
                    
            }, ""),
            StringDecoder.decode(new byte[]{
                   
            }, "")
    };
    /**
     * Three entries whose indexes 0 to 2 are the values stored under SHOW_MODE_KEY, in the same
     * order as the cases in onItemSelected.
     */
    private String[] showModeOptions = {
            StringDecoder.decode(new byte[]{
                    
            }, ""),
            StringDecoder.decode(new byte[]{
                    
            }, ""),
            StringDecoder.decode(new byte[]{
                   
            }, "")

    };
    /**
     * Both positions mirror the spinners' current selection, even when the choice was refused and
     * not persisted, and each spinner branch reads the other's position to detect the disallowed 1
     * and 1 pairing.
     */
    private int showModePosition = 0;
    private int transModePosition = 0;
    int unusedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_set_trans_mode);
        this.prefs = App.getPrefs();

        init_ui();
    }

    /**
     * The fields annotated with ViewInject are also assigned here through findViewById, so this
     * method sets every view reference before any listener can use it.
     */
    private void init_ui() {

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.transModeOptions);
        this.transModeSpinner = (Spinner)this.findViewById(R.id.set_trans_mode_spinner);
        this.transModeSpinner.setAdapter(adapter);
        this.transModeSpinner.setOnItemSelectedListener(this);
        // A missing preference falls back to 0, the first option, and the selection made here
        // reaches onItemSelected like a user choice, where an unchanged index leads to no write.
        this.transModeSpinner.setSelection(this.prefs.getInt(TRANS_MODE_KEY, 0));
        this.transModeDescText = (TextView)this.findViewById(R.id.set_trans_mode_text_show_dec);

        adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.showModeOptions);
        this.showModeSpinner = (Spinner)this.findViewById(R.id.set_show_mode_spinner);
        this.showModeSpinner.setAdapter(adapter);
        this.showModeSpinner.setOnItemSelectedListener(this);
        this.showModeSpinner.setSelection(this.prefs.getInt(SHOW_MODE_KEY, 0));
        this.showModeDescText = (TextView)this.findViewById(R.id.set_show_mode_text_show_dec);

        this.restartInputButton = (Button)this.findViewById(R.id.activity_set_trans_mode_btn_restart_input);
        this.restartInputButton.setOnClickListener(this);

        this.restartSystemUiButton = (Button)this.findViewById(R.id.activity_set_trans_mode_btn_restart_systemui);
        this.restartSystemUiButton.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id, so only the two buttons registered in init_ui lead to
     * any action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_set_trans_mode_btn_restart_input:
                ListView inputPackages = new ListView(this);
                String[] packages = PackageUtils.getInputMethodPackages(this);
                // With no input method packages found, only a toast is shown and no dialog opens.
                if (packages == null || packages.length == 0) {
                    SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                           
                    }, ""));
                    return;
                }
                String[] packageStrs = new String[packages.length];

                // Each label is built at the same index as its package, so a row position in the
                // list maps directly onto the packages array given to the click listener.
                for (int i = 0; i < packages.length; i++) {
                    packageStrs[i] = PackageUtils.getAppLabel(this, packages[i]) + StringDecoder.decode(new byte[]{
                            
                    }, "") + packages[i] + StringDecoder.decode(new byte[]{
                           
                    }, "");
                }
                ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, packageStrs);
                inputPackages.setAdapter(adapter);
                inputPackages.setOnItemClickListener(new TransModeItemClickListener(this, packages));
                DialogUtils.showViewDialog(this, StringDecoder.decode(new byte[]{
                        
                }, ""), inputPackages);
                break;
            case R.id.activity_set_trans_mode_btn_restart_systemui:
                // No dialog here: the command is run straight away for the system UI package.
                PackageUtils.runPackageCommand(this, BuildStrings.systemUiPackage);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.set_show_mode_spinner:
                // The position is recorded before any check, so transModePosition's branch sees
                // this choice even if it is refused below.
                this.showModePosition = position;
                switch (position) {
                    case 0:
                        this.showModeDescText.setText(StringDecoder.decode(new byte[]{
                                
                        }, ""));
                        break;
                    case 1:
                        this.showModeDescText.setText(
                                StringDecoder.decode(new byte[]{
                                        
                                }, ""));
                        // Returning here skips the save below, so show mode 1 is not persisted
                        // while the translation mode is at 1, and the stored show mode keeps its
                        // previous value.
                        if (this.transModePosition == 1){
                            SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                    
                            }, ""));
                            return;
                        }
                        break;
                    case 2:
                        this.showModeDescText.setText(StringDecoder.decode(new byte[]{
                                
                        }, ""));
                        break;
                    default:
                        break;
                }
                // Writes and notifies only when the index differs from the stored one; commit
                // writes synchronously before the toast appears.
                if (this.prefs.getInt(SHOW_MODE_KEY, 0) != position) {
                    this.prefs.edit().putInt(SHOW_MODE_KEY, position).commit();
                    // Which confirmation toast appears depends on the translation mode currently
                    // selected, not on the new show mode.
                    switch (this.transModePosition) {
                        case 0:
                            SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                    
                            }, ""));
                            break;
                        case 1:
                            SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                    
                            }, ""));
                            break;
                        case 2:
                            SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                    
                            }, ""));
                            break;
                        default:
                            break;
                    }

                }
                break;
            case R.id.set_trans_mode_spinner:
                this.transModePosition = position;
                switch (position) {
                    case 0:
                        this.transModeDescText.setText(StringDecoder.decode(new byte[]{
                                
                        }, ""));
                        // Index 0 is always allowed: it is saved first, then the toast is shown.
                        if (this.prefs.getInt(TRANS_MODE_KEY, 0) != position) {
                            this.prefs.edit().putInt(TRANS_MODE_KEY, position).commit();
                            SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                    
                            }, ""));
                        }
                        break;
                    case 1:
                        this.transModeDescText.setText(
                                StringDecoder.decode(new byte[]{
                                        
                                }, "")
                        );
                        // For example, with stored index 0 and the show spinner at 1, choosing 1
                        // here shows the first toast and leaves 0 stored while the spinner still
                        // displays 1.
                        if (this.prefs.getInt(TRANS_MODE_KEY, 0) != position ) {
                            if (this.showModePosition == 1) {
                                SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                        
                                }, ""));
                            } else {
                                SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                        
                                }, ""));
                                this.prefs.edit().putInt(TRANS_MODE_KEY, position).commit();
                            }
                        }
                        break;
                    case 2:
                        this.transModeDescText.setText(
                                StringDecoder.decode(new byte[]{
                                        
                                }, "")
                        );
                        // Index 2 has no dependency on the show mode, so any change is saved after
                        // its toast.
                        if (this.prefs.getInt(TRANS_MODE_KEY, 0) != position) {
                            SimpleToast.showToast(this, StringDecoder.decode(new byte[]{
                                    
                            }, ""));
                            this.prefs.edit().putInt(TRANS_MODE_KEY, position).commit();
                        }
                        break;
                    default:

                }

            default:
                break;
        }


    }

    /**
     * The stored indexes stay as they are when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    static boolean spinFlag = false;
}
