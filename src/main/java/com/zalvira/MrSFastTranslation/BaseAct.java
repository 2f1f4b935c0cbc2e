package com.zalvira.MrSFastTranslation;

import android.app.Activity;

public class BaseAct extends Activity {

    public void applySettings() {
        Base.showStoredChoice(this);
    }
}
