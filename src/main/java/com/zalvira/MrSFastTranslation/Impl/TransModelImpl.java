/*
 * Holds the app's settings as fields, reads them from a SharedPreferences file and writes them
 * back to it under static keys. Setters change only the in-memory fields, and nothing is persisted
 * until savePreferences commits. loadPreferences also starts the ServiceThread worker whenever
 * debug mode is stored as on, and stopWorker tears that worker down. The class also answers status
 * queries: whether the target package has a runnable activity, and whether a shell command
 * succeeds and the data file can be written. readLog reads that same data file back.
 */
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
    /**
     * These keys are shared by loadPreferences and savePreferences, so renaming one orphans any
     * value already stored under the old key.
     */
    public static final String pendingTextKey = StringDecoder.decode(new byte[]{}, "");
    public static String enabledKey = StringDecoder.decode(new byte[]{}, "");
    public static String whiteListEnabledKey = StringDecoder.decode(new byte[]{}, "");
    public static String blackListEnabledKey = StringDecoder.decode(new byte[]{}, "");
    public static String debugModeKey = StringDecoder.decode(new byte[]{}, "");
    public static String whiteListTextKey = StringDecoder.decode(new byte[]{}, "");
    public static String blackListTextKey = StringDecoder.decode(new byte[]{}, "");
    public static String delayKey = StringDecoder.decode(new byte[]{}, "");
    public static String targetPackageKey = StringDecoder.decode(new byte[]{}, "");
    public static String opacityKey = StringDecoder.decode(new byte[]{}, "");
    public static String showTurnTransKey = StringDecoder.decode(new byte[]{}, "");

    /**
     * These values are the defaults that loadPreferences keeps when the key is absent, so a fresh
     * install reads a delay of 50 and an opacity of 255.
     */
    private int delay = 50;
    private int opacity = 255;


    private boolean enabled = false;
    private boolean brightTheme = false;
    private boolean whiteListEnabled = false;
    private boolean blackListEnabled = false;
    private boolean debugMode = false;
    /**
     * Although this starts as true, loadPreferences replaces it with false when the key is absent.
     */
    private boolean showTurnTrans = true;
    private boolean hideIcon=false;
    private String blackListText = StringDecoder.decode(new byte[]{}, "");
    private String whiteListText = StringDecoder.decode(new byte[]{}, "");
    private String prefsName = StringDecoder.decode(new byte[]{}, "");
    private String firstRunKey = StringDecoder.decode(new byte[]{}, "");
    private String pendingText = "";
    private String targetPackage = "";
    private String hideIconKey = StringDecoder.decode(new byte[]{}, "");
    private  String brightThemeKey = StringDecoder.decode(new byte[]{}, "");
    private String  hideOnLaunchKey = StringDecoder.decode(new byte[]{}, "");
    private  String showHintsKey = StringDecoder.decode(new byte[]{}, "");

    /**
     * No setter in this class changes hideOnLaunch or showHints, and loadPreferences does not read
     * them back. savePreferences writes whatever they currently hold.
     */
    private boolean hideOnLaunch = false;
    private boolean showHints = false;

    private ModelHost host;
    /**
     * startWorker creates this thread and stopWorker clears it; null means no thread is held.
     */
    private Thread worker = null;

    private SharedPreferences prefs;

    public TransModelImpl(ModelHost host) {
        // With a null host the constructor returns at once, leaving both prefs and host null.
        // setFirstRun, clearPreferences and savePreferences guard against a null prefs, but
        // loadPreferences and isFirstRun read it directly.
        if (host == null) return;
        try {
            // Context.MODE_WORLD_READABLE opens the preferences file so that it can be read
            // outside this app's process.
            prefs = App.getContext().getSharedPreferences(prefsName, Context.MODE_WORLD_READABLE);
            this.host = host;
            // loadPreferences runs only after prefs is assigned. Any Throwable thrown during setup
            // is swallowed, and the fields then keep their declared defaults.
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
        // A null or empty target package is logged and reported as not installed, without querying
        // PackageUtils.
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
        // pendingText, hideOnLaunch and showHints are saved by savePreferences but are not read
        // here.
        enabled = prefs.getBoolean(enabledKey, false);
        debugMode = prefs.getBoolean(debugModeKey, false);
        whiteListText = prefs.getString(whiteListTextKey, "");
        blackListText = prefs.getString(blackListTextKey, "");
        whiteListEnabled = prefs.getBoolean(whiteListEnabledKey, false);
        blackListEnabled = prefs.getBoolean(blackListEnabledKey, false);
        delay = prefs.getInt(delayKey, delay);
        opacity = prefs.getInt(opacityKey, opacity);
        showTurnTrans = prefs.getBoolean(showTurnTransKey, false);
        brightTheme=prefs.getBoolean(brightThemeKey,false);
        hideIcon=prefs.getBoolean(hideIconKey,false);
        targetPackage = prefs.getString(targetPackageKey, "");

        // The worker starts on every load while debug mode is stored as on. If a worker already
        // exists, startWorker calls start on it again.
        if (debugMode) {
            startWorker();
        }
    }

    @Override
    public void setOpacity(int opacity) {
        this.opacity = opacity;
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
    public Boolean isRoot() {
        return ShellExecutor.isRoot();
    }

    @Override
    public String getWhiteListText() {
        return whiteListText;
    }

    @Override
    public void stopWorker() {
        try {
            if (worker != null) {
                // Thread.stop can throw, for example UnsupportedOperationException on Android, and
                // the catch then falls back to interrupt.
                worker.stop();
            }
        } catch (Throwable t) {
            // Fall back to interrupting when stop() fails.
            worker.interrupt();
        }
        // The reference is cleared in every case, so the next startWorker builds a fresh
        // ServiceThread.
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
    public void setShowTurnTrans(boolean enabled) {
        showTurnTrans = enabled;
    }

    @Override
    public Boolean isReady() {
        // Requires a zero exit code from the shell command and a successful write to the data file.
        ShellExecutor.ShellResult result = ShellExecutor.runCommand(StringDecoder.decode(new byte[]{}, ""), true);
        boolean writeSuccess = FileUtils.writeFile(getDataPath(), "");
        return result.exitCode == 0 & writeSuccess;
    }

    @Override
    public String getBlackListText() {
        return blackListText;
    }

    @Override
    public void startWorker() {
        try {
            if (worker != null) {
                // Calling start on a thread that has already started throws
                // IllegalThreadStateException, which the catch below logs instead of propagating.
                worker.start();
            } else {
                // The thread gets this model, so ServiceThread can reach it while it runs.
                worker = new ServiceThread(this);
                worker.start();
            }
        } catch (Throwable t) {
            UnicodeUtil.logInfo(t.getMessage());
        }
    }

    @Override
    public void setWhiteListText(String text) {
        whiteListText = text;
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    @Override
    public Boolean isFirstRun() {
        // This returns true until setFirstRun stores a value. It reads prefs without a null check.
        return prefs.getBoolean(firstRunKey, true);
    }

    @Override
    public String readLog() {
        // It reads the same file that isReady overwrites with an empty string, so calling isReady
        // discards any earlier contents.
        return FileUtils.readFile(getDataPath());
    }

    @Override
    public void clearPreferences() {
        if (prefs != null) {
            // clear removes every stored key but leaves the in-memory fields as they are until the
            // next loadPreferences.
            prefs.edit().clear().commit();
        }
    }

    @Override
    public void setBlackListText(String text) {
        blackListText = text;
    }

    @Override
    public void setHideIcon(boolean enable) {
        hideIcon = enable;
    }

    @Override
    public Boolean isShowTurnTrans() {
        return showTurnTrans;
    }

    String getDataPath() {
        // The path is the system data directory, then a decoded segment, the build's package name
        // and another decoded segment.
        return Environment.getDataDirectory().getAbsolutePath() + StringDecoder.decode(new byte[]{}, "") + BuildStrings.packageName + StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void savePreferences() {
        if (prefs != null) {
            // All fields are written in one editor, and commit applies them synchronously, so a
            // following loadPreferences sees the saved values.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(hideIconKey, hideIcon);
            editor.putBoolean(brightThemeKey, brightTheme);
            editor.putBoolean(hideOnLaunchKey, hideOnLaunch);
            editor.putBoolean(showHintsKey, showHints);
            editor.putString(targetPackageKey, targetPackage);
            editor.putString(pendingTextKey, pendingText);
            editor.putBoolean(enabledKey, enabled);
            editor.putBoolean(debugModeKey, debugMode);
            editor.putBoolean(whiteListEnabledKey, whiteListEnabled);
            editor.putBoolean(blackListEnabledKey, blackListEnabled);
            editor.putInt(delayKey, delay);
            editor.putString(whiteListTextKey, whiteListText);
            editor.putString(blackListTextKey, blackListText);
            editor.putInt(opacityKey, opacity);
            editor.putBoolean(showTurnTransKey, showTurnTrans);
            editor.commit();
        }
    }

    @Override
    public void setBrightTheme(boolean enable) {
        brightTheme = enable;
    }

    @Override
    public Boolean isEnabled() {
        return enabled;
    }

    @Override
    public void openAlipayLink() {
        IntentUtils.openWebUrl(App.getContext(), BuildStrings.textFour);
    }

    @Override
    public void setWhiteListEnabled(boolean enable) {
        whiteListEnabled = enable;
    }

    @Override
    public Boolean isHideIcon() {
        return hideIcon;
    }

    @Override
    public void openAppMarket() {
        // The build's package name is passed to IntentUtils.openWebLink.
        IntentUtils.openWebLink(App.getContext(), BuildStrings.packageName);
    }

    @Override
    public void setBlackListEnabled(boolean enable) {
        blackListEnabled = enable;
    }

    @Override
    public Boolean isBrightTheme() {
        return brightTheme;
    }

    @Override
    public void joinTestGroup() {
        IntentUtils.openLink(App.getContext(), BuildStrings.testGroupLink);
    }

    @Override
    public void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    @Override
    public Boolean isWhiteListEnabled() {
        return whiteListEnabled;
    }

    @Override
    public Boolean isBlackListEnabled() {
        return blackListEnabled;
    }

    @Override
    public Boolean isDebugMode() {
        return debugMode;
    }

}
