/*
 * Turns trial-check replies into the checker's two flags on the main thread: code 0 decides
 * trialExpired and code 1 decides trialWarning. A reply containing the marker string leads to the
 * target-app check and a version-code comparison, any other reply clears that flag, and an error
 * (what 65535) clears both. Both flags are then written to preferences, except on the early
 * returns taken when the target app is absent.
 */
package com.zalvira.MrSFastTranslation.net.license.trial;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.util.PackageUtils;

class TrialHandler extends Handler {
    final TrialChecker checker;

    TrialHandler(TrialChecker checker, Looper looper) {
        super(looper);
        this.checker = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                if (msg.obj != null && msg.obj.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {
                    if (!checker.hasTargetApp()) {
                        checker.trialExpired = true;
                        checker.trialWarning = true;
                        // Returning here skips the preference writes at the end, so the flags set
                        // on this path stay in memory only.
                        return;
                    }
                    TrialRangeInfo info = new TrialRangeInfo(StringDecoder.decode(new byte[]{}, ""), 20171208, 20171213);
                    checker.trialInfo = info;
                    // The version code is compared with startDate. For example, a version code of
                    // 20171207 is below 20171208 and marks the trial expired, while 20171208 or
                    // higher leaves trialExpired as it was.
                    if (PackageUtils.getVersionCode(checker.context, checker.trialInfo.packageName) < checker.trialInfo.startDate) {
                        checker.trialExpired = true;
                    }
                } else {
                    checker.trialExpired = false;
                }
                break;
            }
            case 1: {
                if (msg.obj != null && msg.obj.toString().contains(StringDecoder.decode(new byte[]{}, ""))) {
                    if (!checker.hasTargetApp()) {
                        checker.trialWarning = true;
                        return;
                    }
                    TrialRangeInfo info = new TrialRangeInfo(StringDecoder.decode(new byte[]{}, ""), 20171208, 20171213);
                    checker.trialInfo = info;
                    // The same test against endDate, 20171213, decides the warning flag. A version
                    // code of 20171210 sets trialWarning, while 20171213 leaves it unchanged.
                    if (PackageUtils.getVersionCode(checker.context, checker.trialInfo.packageName) < checker.trialInfo.endDate) {
                        checker.trialWarning = true;
                    }
                } else {
                    checker.trialWarning = false;
                }
                break;
            }
            // Codes other than 0, 1 and 65535 reach the writes below with both flags unchanged.
            case 65535: {
                checker.trialWarning = false;
                checker.trialExpired = false;
            }
        }
        checker.prefs.edit().putBoolean(StringDecoder.decode(new byte[]{}, ""), checker.trialExpired).commit();
        checker.prefs.edit().putBoolean(StringDecoder.decode(new byte[]{}, ""), checker.trialWarning).commit();
    }
}
