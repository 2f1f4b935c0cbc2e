package com.zalvira.MrSFastTranslation;

import android.os.Handler;
import android.os.Message;

/** The screens that run a test translation (SetTransEngine, Engine), as EngineResultCallbackOne..Four reach them. */
interface EngineScreen {
    Message message();

    Handler handler();
}
