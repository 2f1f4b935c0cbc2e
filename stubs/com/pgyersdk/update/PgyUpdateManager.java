// Stand-in for the update-check SDK (com.pgyersdk): instead of the vendor's server, the latest
// release is read from a file path (or file: URL) or an http(s) address on this machine named by
// the system property "pgyer.update.source". Its JSON shape:
// {"versionCode":2,"versionName":"1.1","downloadURL":"...","releaseNote":"..."}.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.javabean.AppBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class PgyUpdateManager {

    /** System property naming where the latest release's JSON is read from. */
    public static final String SOURCE_PROPERTY = "pgyer.update.source";

    private PgyUpdateManager() {
    }

    /**
     * Asks for the latest release. Property unset, source unreadable or not JSON, or versionCode not
     * above the app's own: onNoUpdateAvailable(); else onUpdateAvailable(json). A file is read at
     * once; an http(s) address on a worker thread, with the answer delivered on the main looper.
     */
    public static void register(final Activity activity, final UpdateManagerListener listener) {
        final String source = System.getProperty(SOURCE_PROPERTY);
        if (source == null || source.trim().isEmpty()) {
            listener.onNoUpdateAvailable();
            return;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    final String json = readUrl(source);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(activity, listener, json);
                        }
                    });
                }
            }, "PgyUpdateManager");
            worker.setDaemon(true);
            worker.start();
        } else {
            deliver(activity, listener, readFile(source));
        }
    }

    private static void deliver(Activity activity, UpdateManagerListener listener, String json) {
        AppBean bean = UpdateManagerListener.getAppBeanFromString(json);
        if (bean != null && bean.getVersionCode() > ownVersionCode(activity)) {
            listener.onUpdateAvailable(json);
        } else {
            listener.onNoUpdateAvailable();
        }
    }

    @SuppressWarnings("deprecation")
    private static long ownVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String readFile(String source) {
        try {
            File file = source.startsWith("file:") ? new File(URI.create(source)) : new File(source);
            try (InputStream in = new FileInputStream(file)) {
                return readAll(in);
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String readUrl(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return readAll(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
