package com.zalvira.MrSFastTranslation.Impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.StringDecoder;
import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.contract.ModelHost;
import com.zalvira.MrSFastTranslation.contract.TransModel;
import com.zalvira.MrSFastTranslation.util.FileUtils;
import com.zalvira.MrSFastTranslation.util.IntentUtils;
import com.zalvira.MrSFastTranslation.util.PackageUtils;
import com.zalvira.MrSFastTranslation.util.ShellExecutor;
import com.zalvira.MrSFastTranslation.util.UnicodeUtil;

public class TransModelImpl implements TransModel {
    public static final String pendingTextKey = StringDecoder.decode(new byte[]{}, "");
    public static String enabledKey = StringDecoder.decode(new byte[]{}, "");
    public static String floatingWindowKey = StringDecoder.decode(new byte[]{}, "");
    public static String overlayKey = StringDecoder.decode(new byte[]{}, "");
    public static String translateOnCopyKey = StringDecoder.decode(new byte[]{}, "");
    public static String apiUrlKey = StringDecoder.decode(new byte[]{}, "");
    public static String apiKeyKey = StringDecoder.decode(new byte[]{}, "");
    public static String delayKey = StringDecoder.decode(new byte[]{}, "");
    public static String targetPackageKey = StringDecoder.decode(new byte[]{}, "");
    public static String opacityKey = StringDecoder.decode(new byte[]{}, "");
    public static String autoTranslateKey = StringDecoder.decode(new byte[]{}, "");

    private int delay = 50;
    private int opacity = 255;


    private boolean enabled = false;
    private boolean autoCopy = false;
    private boolean floatingWindow = false;
    private boolean overlay = false;
    private boolean serviceEnabled = false;
    private boolean autoTranslate = true;
    private boolean captureEnabled=false;
    private String apiKey = StringDecoder.decode(new byte[]{}, "");
    private String apiUrl = StringDecoder.decode(new byte[]{}, "");
    private String prefsName = StringDecoder.decode(new byte[]{}, "");
    private String firstRunKey = StringDecoder.decode(new byte[]{}, "");
    private String pendingText = "";
    private String targetPackage = "";
    private String captureEnabledKey = StringDecoder.decode(new byte[]{}, "");
    private  String autoCopyKey = StringDecoder.decode(new byte[]{}, "");
    private String  hideOnLaunchKey = StringDecoder.decode(new byte[]{}, "");
    private  String showHintsKey = StringDecoder.decode(new byte[]{}, "");

    private boolean hideOnLaunch = false;
    private boolean showHints = false;

    private ModelHost host;
    private Thread worker = null;

    private SharedPreferences prefs;

    public TransModelImpl(ModelHost host) {
        if (host == null) return;
        try {
            prefs = App.getContext().getSharedPreferences(prefsName, Context.MODE_WORLD_READABLE);
            this.host = host;
            loadPreferences();
        } catch (Throwable ignored) {
        }
    }

    @Override
    public Boolean isXposedActive() {
        return false;
    }

    @Override
    public int getOpacity() {
        return opacity;
    }

    @Override
    public Boolean isTargetInstalled() {
        if (TextUtils.isEmpty(targetPackage)) {
            UnicodeUtil.logInfo(StringDecoder.decode(new byte[]{}, ""));
            return false;
        }
        return PackageUtils.runActivityCheck(App.getContext(), targetPackage);
    }

    @Override
    public String getTargetPackage() {
        return targetPackage;
    }

    @Override
    public void loadPreferences() {
        enabled = prefs.getBoolean(enabledKey, false);
        serviceEnabled = prefs.getBoolean(translateOnCopyKey, false);
        apiUrl = prefs.getString(apiUrlKey, "");
        apiKey = prefs.getString(apiKeyKey, "");
        floatingWindow = prefs.getBoolean(floatingWindowKey, false);
        overlay = prefs.getBoolean(overlayKey, false);
        delay = prefs.getInt(delayKey, delay);
        opacity = prefs.getInt(opacityKey, opacity);
        autoTranslate = prefs.getBoolean(autoTranslateKey, false);
        autoCopy=prefs.getBoolean(autoCopyKey,false);
        captureEnabled=prefs.getBoolean(captureEnabledKey,false);
        targetPackage = prefs.getString(targetPackageKey, "");

        if (serviceEnabled) {
            startWorker();
        }
    }

    @Override
    public void setOpacity(int percent) {
        opacity = percent;
    }

    @Override
    public void setPendingText(String text) {
        pendingText = text;
    }

    @Override
    public void setFirstRun(boolean firstRun) {
        if (prefs != null) {
            prefs.edit().putBoolean(firstRunKey, firstRun).commit();
        }
    }

    @Override
    public Boolean checkServiceState() {
        return ShellExecutor.isRoot();
    }

    @Override
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public void stopWorker() {
        try {
            if (worker != null) {
                worker.stop();
            }
        } catch (Throwable t) {
            // Fall back to interrupting when stop() fails.
            worker.interrupt();
        }
        worker = null;
    }

    @Override
    public void setDelay(int delaySeconds) {
        delay = delaySeconds;
    }

    @Override
    public void setTargetPackage(String packageName) {
        targetPackage = packageName;
    }

    @Override
    public void setAutoTranslate(boolean enabled) {
        autoTranslate = enabled;
    }

    @Override
    public Boolean isReady() {
        // Requires a zero exit code from the shell command and a successful append to the data file.
        ShellExecutor.ShellResult result = ShellExecutor.runCommand(StringDecoder.decode(new byte[]{}, ""), true);
        boolean writeSuccess = FileUtils.writeFile(getDataPath(), "");
        return result.exitCode == 0 & writeSuccess ? true : false;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }

    @Override
    public void startWorker() {
        try {
            if (worker != null) {
                worker.start();
            } else {
                worker = new ServiceThread(this);
                worker.start();
            }
        } catch (Throwable t) {
            UnicodeUtil.logInfo(t.getMessage());
        }
    }

    @Override
    public void setApiUrl(String url) {
        apiUrl = url;
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    @Override
    public Boolean isFirstRun() {
        return prefs.getBoolean(firstRunKey, true) ? true : false;
    }

    @Override
    public String getEncodedDataPath() {
        return FileUtils.readFile(getDataPath());
    }

    @Override
    public void clearPreferences() {
        if (prefs != null) {
            prefs.edit().clear().commit();
        }
    }

    @Override
    public void setApiKey(String key) {
        apiKey = key;
    }

    @Override
    public void setCaptureEnabled(boolean enable) {
        captureEnabled = enable;
    }

    @Override
    public Boolean isAutoTranslate() {
        return autoTranslate;
    }

    String getDataPath() {
        return Environment.getDataDirectory().getAbsolutePath() + StringDecoder.decode(new byte[]{}, "") + BuildStrings.packageName + StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void savePreferences() {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(captureEnabledKey, captureEnabled);
            editor.putBoolean(autoCopyKey, autoCopy);
            editor.putBoolean(hideOnLaunchKey, hideOnLaunch);
            editor.putBoolean(showHintsKey, showHints);
            editor.putString(targetPackageKey, targetPackage);
            editor.putString(pendingTextKey, pendingText);
            editor.putBoolean(enabledKey, enabled);
            editor.putBoolean(translateOnCopyKey, serviceEnabled);
            editor.putBoolean(floatingWindowKey, floatingWindow);
            editor.putBoolean(overlayKey, overlay);
            editor.putInt(delayKey, delay);
            editor.putString(apiUrlKey, apiUrl);
            editor.putString(apiKeyKey, apiKey);
            editor.putInt(opacityKey, opacity);
            editor.putBoolean(autoTranslateKey, autoTranslate);
            editor.commit();
        }
    }

    @Override
    public void setAutoCopy(boolean enable) {
        autoCopy = enable;
    }

    @Override
    public Boolean isEnabled() {
        return enabled;
    }

    @Override
    public void openOverlaySettings() {
        IntentUtils.openWebUrl(App.getContext(), BuildStrings.textFour);
    }

    @Override
    public void setFloatingWindow(boolean enable) {
        floatingWindow = enable;
    }

    @Override
    public Boolean isCaptureEnabled() {
        return captureEnabled;
    }

    @Override
    public void requestOverlayPermission() {
        IntentUtils.openWebLink(App.getContext(), BuildStrings.packageName);
    }

    @Override
    public void setOverlay(boolean enable) {
        overlay = enable;
    }

    @Override
    public Boolean isAutoCopy() {
        return autoCopy;
    }

    @Override
    public void installTranslator() {
        IntentUtils.openLink(App.getContext(), BuildStrings.textFive);
    }

    @Override
    public void setServiceEnabled(boolean enable) {
        serviceEnabled = enable;
    }

    @Override
    public Boolean isFloatingWindow() {
        return floatingWindow;
    }

    @Override
    public Boolean isOverlay() {
        return overlay;
    }

    @Override
    public Boolean isServiceEnabled() {
        return serviceEnabled;
    }

}
