/*
 * Shows its layout, then sends clicks on the btn view to a RenderClickListener created with this
 * activity.
 */
package com.zalvira.MrSFastTranslation;

import android.os.Bundle;

public class Render extends Base {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_alipay_render);
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn).setOnClickListener(new RenderClickListener(this));
    }
}
