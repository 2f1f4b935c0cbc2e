package com.zalvira.MrSFastTranslation.example;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.Impl.TransModelImpl;
import com.zalvira.MrSFastTranslation.SetTransMode;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * The framework's part, played with the Xposed stand-in: load the module named by assets/xposed_init,
 * call handleLoadPackage for a target app under three settings the app can save, list the hooks it
 * recorded, run them as the framework does when the hooked method runs, and print what came of it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartModule {

    @Test
    public void loadTheModuleIntoAnApp() throws Throwable {
        Context context = RuntimeEnvironment.getApplication();
        String entry = new BufferedReader(new InputStreamReader(context.getAssets().open("xposed_init"))).readLine().trim();
        System.out.println("assets/xposed_init names: " + entry);

        run(entry, "nothing saved yet (translation mode 0)", null,
                "mode 0 hooks a clipboard class named by a hidden string: not found, so nothing is hooked");
        run(entry, "the module switch turned on", true,
                "the mode is read from the switch's hidden key (wrong type, caught); the feature hooks watch new class loaders");
        run(entry, "translation mode 1 chosen", 1,
                "the application hook's hidden method name matches nothing; the feature switch, read from the mode's key, throws");
    }

    private void run(String entry, String state, Object saved, String note) throws Throwable {
        System.out.println("\n== settings: " + state);
        System.out.println("   (" + note + ")");
        if (saved instanceof Boolean) {
            App.getPrefs().edit().clear().putBoolean(TransModelImpl.enabledKey, (Boolean) saved).commit();
        } else if (saved instanceof Integer) {
            App.getPrefs().edit().clear().putInt(SetTransMode.TRANS_MODE_KEY, (Integer) saved).commit();
        }
        XposedBridge.hooks.clear();
        ShadowLog.clear();

        IXposedHookLoadPackage module = (IXposedHookLoadPackage) Class.forName(entry).newInstance();
        XC_LoadPackage.LoadPackageParam app = new XC_LoadPackage.LoadPackageParam();
        app.packageName = "org.example.notes";
        app.classLoader = getClass().getClassLoader();
        app.isFirstApplication = true;
        app.appInfo = new ApplicationInfo();
        try {
            module.handleLoadPackage(app);
            System.out.println("handleLoadPackage returned");
        } catch (Throwable t) {
            System.out.println("handleLoadPackage threw (the framework logs it): " + t);
        }
        printLog();

        System.out.println("hooks recorded: " + XposedBridge.hooks.size());
        for (XposedBridge.HookRecord hook : XposedBridge.hooks) {
            System.out.println("  " + hook.hookClass.getName() + "#" + hook.methodName + ", " + hook.members.size()
                    + " member(s), callback " + hook.callback.getClass().getSimpleName());
        }
        for (XposedBridge.HookRecord hook : XposedBridge.hooks) {
            if (hook.members.isEmpty()) {
                System.out.println("  " + hook.callback.getClass().getSimpleName() + ": its method name is hidden, no method matched, the framework never calls it");
                continue;
            }
            int before = XposedBridge.hooks.size();
            XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
            param.method = hook.members.get(0);
            param.args = new Object[]{getClass().getClassLoader()};
            param.thisObject = new URLClassLoader(new URL[0], getClass().getClassLoader());
            XposedBridge.callBefore(hook.callback, param);
            XposedBridge.callAfter(hook.callback, param);
            System.out.println("  a new class loader made in the app ran " + hook.callback.getClass().getSimpleName()
                    + ": hooks recorded " + before + " -> " + XposedBridge.hooks.size()
                    + " (every package name contains the package filter's hidden, empty words: refused)");
            break;
        }
        printLog();
        System.out.println("toast shown: " + (ShadowToast.getLatestToast() != null));
    }

    private static void printLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.isEmpty() || item.tag.equals("Xposed")) {
                String msg = item.msg.isEmpty() ? "(hidden text)" : item.msg.split("\n")[0];
                System.out.println("  log " + "VDIWEA".charAt(Math.max(0, item.type - Log.VERBOSE)) + "/" + item.tag + ": " + msg
                        + (item.throwable != null ? " " + item.throwable : ""));
            }
        }
        ShadowLog.clear();
    }
}
