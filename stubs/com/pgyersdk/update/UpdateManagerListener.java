// Stand-in for the update-check SDK (com.pgyersdk): the callback PgyUpdateManager.register reports
// to, plus the SDK's helpers to parse the release JSON and to open the download address.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    /** No release newer than the running app (or none could be read). */
    public abstract void onNoUpdateAvailable();

    /** A newer release exists; {@code result} is its JSON text. */
    public abstract void onUpdateAvailable(String result);

    /**
     * Parses {"versionCode":2,"versionName":"1.1","downloadURL":"...","releaseNote":"..."}
     * (missing fields: 0 or ""); null if the text is not a JSON object.
     */
    public static AppBean getAppBeanFromString(String result) {
        if (result == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            return new AppBean(json.optInt("versionCode", 0),
                    json.optString("downloadURL", ""),
                    json.optString("releaseNote", ""));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Opens the download address with an ACTION_VIEW intent (e.g. in the browser). */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        if (downloadURL == null || downloadURL.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
        } catch (ActivityNotFoundException e) {
            Log.w("PgyUpdate", "no app opens " + downloadURL, e);
        }
    }
}
