/*
 * Lets the user pick one of four translator implementations from a spinner and runs it against a
 * fixed host, with two buttons that switch the target language to Japanese or Korean and run
 * again. The spinner position is persisted in shared preferences and restored on creation. Each
 * run constructs a new translator, sets the current target language, and passes a
 * position-specific callback bound to this activity. The Message and EngineResultHandler are
 * exposed through the EngineScreen accessors, and showTransText is the text view where the screen
 * starts with the host line.
 */
package com.zalvira.MrSFastTranslation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.net.translate.Language;
import com.zalvira.MrSFastTranslation.net.translate.concat.ConcatTranslator;
import com.zalvira.MrSFastTranslation.net.translate.firstresult.FirstResultTranslator;
import com.zalvira.MrSFastTranslation.net.translate.multiline.MultiLineTranslator;
import com.zalvira.MrSFastTranslation.net.translate.textfield.TextFieldTranslator;

import decode.DecodeHelper;
import message.MessageHelper;

public class Engine extends Base implements View.OnClickListener, AdapterView.OnItemSelectedListener, EngineScreen {
    /**
     * Preference key holding the last chosen spinner index; read in onCreate and onItemSelected,
     * written in onItemSelected.
     */
    public static final String spinnerPositionKey = DecodeHelper.decode(new byte[]{}, "");

    /**
     * declear the target language. default is English
     */
    private Language targetLanguage = Language.EN;

    /**
     * Order must match the cases in runEngine: index 0 to 3 here is the label for the translator
     * that position runs.
     */
    String[] engineNames = {
            DecodeHelper.decode(new byte[]{}, ""),
            DecodeHelper.decode(new byte[]{}, ""),
            DecodeHelper.decode(new byte[]{}, ""),
            DecodeHelper.decode(new byte[]{}, "")};

    /**
     * The same host is passed to every translator and is also printed at the top of the text view.
     */
    private String engineHost = DecodeHelper.decode(new byte[]{}, "");
    /**
     * Spinner
     */
    private Spinner engineSpinner;
    /**
     * Translation text show
     */
    TextView showTransText;
    /**
     * JAPEN Button
     */
    private Button toJapanButton;
    /**
     * Korean Button
     */
    private Button toKoreanButton;
    /**
     * sharedPreferences
     */
    private SharedPreferences prefs;
    /**
     * Message
     */
    Message message = new Message();
    /**
     * Handler
     */
    Handler handler = new EngineResultHandler(this);

    /**
     * Accessor required by EngineScreen; returns the single Message instance created with this
     * activity rather than a new one per call.
     */
    public Message message() {
        return message;
    }

    /**
     * Accessor required by EngineScreen; returns the EngineResultHandler constructed with this
     * activity.
     */
    public Handler handler() {
        return handler;
    }


    /**
     * Positions 0 to 3 each build a fresh translator with the current targetLanguage and a
     * matching callback; any other position does nothing.
     */
    private void runEngine(int position) {
        switch (position) {
            case 0:
                //EngineA instance
                new FirstResultTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(engineHost, new EngineResultCallbackOne(this));
                break;
            case 1:
                //EngineB instance
                new ConcatTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(engineHost, new EngineResultCallbackTwo(this));
                break;
            case 2:
                //EngineC instance
                new MultiLineTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(engineHost, new EngineResultCallbackThree(this));
                break;
            case 3:
                //EngineD instance
                new TextFieldTranslator()
                        .setTargetLanguage(targetLanguage)
                        .translate(engineHost, new EngineResultCallbackFour(this));
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only changes the language; the run happens after the switch for every click.
            case R.id.set_trans_engine_toJapen:
                targetLanguage = Language.JA;
                break;
            case R.id.set_trans_engine_toKa:
                targetLanguage = Language.KO;
                break;
            // Any other clicked view keeps the current language and still reruns the selected
            // engine.
            default:
                break;
        }
        //run engines
        runEngine(engineSpinner.getSelectedItemPosition());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //layout
        setContentView(R.layout.activity_set_trans_engine);
        // Called after setContentView so Base can find the top bar in this layout.
        super.onCreate(savedInstanceState);
        //sharedPreferences
        prefs = App.getPrefs();
        //adapter
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, engineNames);
        //spinner
        engineSpinner = (Spinner) findViewById(R.id.set_trans_engine_spinner);
        engineSpinner.setAdapter(adapter);
        // Restores the saved index, defaulting to 0 (the first engine) when nothing has been
        // stored; this happens before the listener is attached.
        engineSpinner.setSelection(prefs.getInt(spinnerPositionKey, 0));
        engineSpinner.setOnItemSelectedListener(this);
        //Translation TextView
        showTransText = (TextView) findViewById(R.id.set_trans_engine_text_show_trans);
        // Makes the text view scroll, since results are appended after the host line.
        showTransText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // show the EngineHost
        showTransText.append(DecodeHelper.decode(new byte[]{}, "") + engineHost + "\n\n");
        //Buttons
        toJapanButton = (Button) findViewById(R.id.set_trans_engine_toJapen);
        toJapanButton.setOnClickListener(this);
        toKoreanButton = (Button) findViewById(R.id.set_trans_engine_toKa);
        toKoreanButton.setOnClickListener(this);
    }

    //spinner
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        //default return to "EN"
        targetLanguage = Language.EN;
        runEngine(position);
        // Writes and shows the message only when the index changes; for example, with 1 stored,
        // reselecting position 1 runs the engine but stays silent.
        if (prefs.getInt(spinnerPositionKey, 0) != position) {
            prefs.edit().putInt(spinnerPositionKey, position).commit();
            MessageHelper.show(Engine.this, DecodeHelper.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
