/*
 * Starts a trial check as soon as an instance is built by posting two requests, with codes 0 and
 * 1, to the server. Each successful or failed reply travels through TrialCallback to TrialHandler
 * on the main looper. The handler then sets trialExpired and trialWarning here, may call
 * hasTargetApp, and stores both flags in the shared preferences. The replies are asynchronous, so
 * the flags keep their initial false values until the handler runs, and the two replies can be
 * handled in either order.
 */
package com.zalvira.MrSFastTranslation.net.license.trial;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.App;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class TrialChecker {
    public final static String keyOne = StringDecoder.decode(new byte[]{}, "");
    public final static String keyTwo = StringDecoder.decode(new byte[]{}, "");
    public final static String targetPackage = StringDecoder.decode(new byte[]{}, "");

    private final static String serverUrl = StringDecoder.decode(new byte[]{}, "");
    Context context;
    Message message;
    Handler handler;
    TrialInfo trialInfo;
    Boolean trialExpired = false, trialWarning = false;
    SharedPreferences prefs;

    public TrialChecker(Context context) {
        // The handler is assigned before either request is sent, so the callbacks find it set.
        // Binding it to the main looper makes the flag updates run on the UI thread.
        handler = new TrialHandler(this, Looper.getMainLooper());
        this.context = context;
        this.message = new Message();
        this.prefs = App.getPrefs();
        requestCheck(0);
        requestCheck(1);
    }


    /**
     * Returns true only when targetPackage is installed as a non-system app other than this one. A
     * system app with that name still gives false.
     */
    final Boolean hasTargetApp() {
        StringBuffer checkPackages = new StringBuffer();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // only user-installed apps other than this one
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !packageInfo.applicationInfo.packageName.equals(context.getPackageName())) {

                if (packageInfo.applicationInfo.packageName.equals(targetPackage)) {
                    return true;
                }
            }
        }
        return false;
    }


    private void requestCheck(final int code) {
        RequestParams params = new RequestParams(serverUrl);
        // The code is sent as a decimal string body parameter. The same code goes to the callback,
        // which routes the reply to the matching handler case.
        params.addBodyParameter(StringDecoder.decode(new byte[]{}, ""), code + "");
        Callback.CommonCallback<String> callback = new TrialCallback(this, code);

        org.xutils.x.http().post(params, callback);
    }
}
