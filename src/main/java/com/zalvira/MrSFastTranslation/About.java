/*
 * Shows the about screen, setting its layout before Base.onCreate so that the top bar lookup finds
 * a view.
 */
package com.zalvira.MrSFastTranslation;

import android.os.Bundle;

public class About extends Base {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }

}
