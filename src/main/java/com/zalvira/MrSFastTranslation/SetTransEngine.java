/*
 * Lets the user pick one of four translator implementations from a spinner and previews the choice
 * by translating a fixed intro text. The spinner position is stored in preferences and restored in
 * onCreate. A different position chosen later is committed and confirmed with a toast.
 * selectEngine maps positions 0–3 to a translator, passing it the current target language and a
 * callback object built with this activity, which implements EngineScreen. Through that interface,
 * message() and handler() hand out the activity's Message and Handler. Picking a spinner item
 * resets the language to English, while the two buttons switch it to Japanese or Korean and re-run
 * the engine currently selected.
 */
package com.zalvira.MrSFastTranslation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.net.translate.Language;
import com.zalvira.MrSFastTranslation.net.translate.concat.ConcatTranslator;
import com.zalvira.MrSFastTranslation.net.translate.firstresult.FirstResultTranslator;
import com.zalvira.MrSFastTranslation.net.translate.multiline.MultiLineTranslator;
import com.zalvira.MrSFastTranslation.net.translate.textfield.TextFieldTranslator;
import com.zalvira.MrSFastTranslation.util.SimpleToast;

import org.xutils.view.annotation.ViewInject;

public class SetTransEngine extends BaseAct implements View.OnClickListener, AdapterView.OnItemSelectedListener, EngineScreen {

    // Guard flag for the loops at the start of each method; they only run while it is true
    static boolean spinFlag = false;
    /**
     * There are four entries, one for each case in selectEngine, and their order must match those
     * positions.
     */
    private String[] engineNames = {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")};
    @ViewInject(R.id.set_trans_engine_toKa)
    private Button btnToKorean;
    @ViewInject(R.id.set_trans_engine_toJapen)
    private Button btnToJapan;
    /**
     * Reset to EN on every spinner selection; only onClick sets another language.
     */
    private Language targetLanguage = Language.EN;
    private SharedPreferences prefs;

    @ViewInject(R.id.set_trans_engine_spinner)
    private Spinner spinnerEngine;
    private String introText = StringDecoder.decode(new byte[]{}, "");
    @ViewInject(R.id.set_trans_engine_text_show_trans)
    TextView textShowTrans;
    /**
     * A single Message is created per activity and returned by message().
     */
    Message message = new Message();
    /**
     * The handler is built with this activity, and handler() returns the same instance.
     */
    Handler handler = new EngineResultHandler(SetTransEngine.this);

    public Message message() {
        return message;
    }

    public Handler handler() {
        return handler;
    }

    @Override
    public void onClick(View view) {
        while (spinFlag) {
            switch (1) {
                case 1:
                    while (spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        // Any other view id leaves targetLanguage unchanged, but only these two buttons are
        // registered.
        switch (view.getId()) {
            case R.id.set_trans_engine_toJapen:
                targetLanguage = Language.JA;
                break;
            case R.id.set_trans_engine_toKa:
                targetLanguage = Language.KO;
                break;
        }
        // Re-translates the intro text with the new language, using whichever engine the spinner
        // currently shows.
        selectEngine(spinnerEngine.getSelectedItemPosition());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        while (spinFlag) {
            switch (1) {
                case 1:
                    while (spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_trans_engine);
        prefs = App.getPrefs();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, engineNames);

        spinnerEngine = (Spinner) findViewById(R.id.set_trans_engine_spinner);
        spinnerEngine.setAdapter(adapter);
        // Restores the stored engine position, with 0 (the first engine) as the default.
        spinnerEngine.setSelection(prefs.getInt(StringDecoder.decode(new byte[]{}, ""), 0));

        // onItemSelected compares against the stored position, so a selection event for the
        // restored position neither rewrites the preference nor shows a toast.
        spinnerEngine.setOnItemSelectedListener(this);

        textShowTrans = (TextView) findViewById(R.id.set_trans_engine_text_show_trans);
        // The intro text is appended once, followed by a blank line.
        textShowTrans.append(StringDecoder.decode(new byte[]{}, "") + introText + "\n\n");

        btnToJapan = (Button) findViewById(R.id.set_trans_engine_toJapen);
        btnToJapan.setOnClickListener(this);

        btnToKorean = (Button) findViewById(R.id.set_trans_engine_toKa);
        btnToKorean.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        while (spinFlag) {
            switch (1) {
                case 1:
                    while (spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        // Every spinner pick starts from English, even if a language button was pressed earlier.
        targetLanguage = Language.EN;
        selectEngine(position);

        // The position is only written and announced when it changes. For example, stored 2 and
        // picked 2 does nothing, while stored 2 and picked 3 commits 3 and shows the toast.
        if (prefs.getInt(StringDecoder.decode(new byte[]{}, ""), 0) != position) {
            prefs.edit().putInt(StringDecoder.decode(new byte[]{}, ""), position).commit();
            SimpleToast.showToast(this, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }


    public void selectEngine(int position) {
        while (spinFlag) {
            switch (1) {
                case 1:
                    while (spinFlag) {
                        try {
                            new Throwable().getCause();
                        } catch (NullPointerException e) {
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        // Each case builds a fresh translator with its own callback class, and a position outside
        // 0–3 starts no translation.
        switch (position) {
            case 0:
                new FirstResultTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(introText, new EngineResultCallbackOne(this));
                break;
            case 1:
                new ConcatTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(introText, new EngineResultCallbackTwo(this));
                break;
            case 2:
                new MultiLineTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(introText, new EngineResultCallbackThree(this));
                break;
            case 3:
                new TextFieldTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(introText, new EngineResultCallbackFour(this));
                break;
        }
    }
}
