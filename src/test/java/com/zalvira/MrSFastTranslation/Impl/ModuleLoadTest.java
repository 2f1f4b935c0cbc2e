package com.zalvira.MrSFastTranslation.Impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.SetTransMode;
import com.zalvira.MrSFastTranslation.feature.hook.activity.TranslationHooker;
import com.zalvira.MrSFastTranslation.feature.hook.text.ArgPairLoader;
import com.zalvira.MrSFastTranslation.feature.hook.text.ArgTextLoader;
import com.zalvira.MrSFastTranslation.feature.hook.text.ArgTripleLoader;
import com.zalvira.MrSFastTranslation.feature.hook.text.TextResultLoader;
import com.zalvira.MrSFastTranslation.hook.BaseHook;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleLoadTest {

    static XC_LoadPackage.LoadPackageParam targetApp(int flags) {
        XC_LoadPackage.LoadPackageParam app = new XC_LoadPackage.LoadPackageParam();
        app.packageName = "org.example.notes";
        app.classLoader = ModuleLoadTest.class.getClassLoader();
        app.isFirstApplication = true;
        app.appInfo = new ApplicationInfo();
        app.appInfo.flags = flags;
        return app;
    }

    @Before
    public void clearHooks() {
        XposedBridge.hooks.clear();
        App.getPrefs().edit().clear().commit();
    }

    @Test
    public void frameworkLoadsTheEntryNamedByXposedInitAndItHooksTheSwitchedOnFeatures() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        String entry = new BufferedReader(new InputStreamReader(app.getAssets().open("xposed_init"))).readLine().trim();
        App.getPrefs().edit().putBoolean(TransModelImpl.enabledKey, true).commit();

        IXposedHookLoadPackage module = (IXposedHookLoadPackage) Class.forName(entry).newInstance();
        module.handleLoadPackage(targetApp(0));

        assertTrue(((Settings) module).callbackHandler instanceof TranslationHook);
        assertTrue(Settings.getPrefs().getBoolean(TransModelImpl.enabledKey, false));
        // the activity hooker and the four text loaders each watch new class loaders of the app
        assertEquals(5, XposedBridge.hooks.size());
        for (XposedBridge.HookRecord hook : XposedBridge.hooks) {
            assertEquals(ClassLoader.class, hook.hookClass);
            assertEquals("ClassLoaderHook", hook.callback.getClass().getSimpleName());
        }
    }

    @Test
    public void classLoaderHookHandsOnTheNewLoaderOnceItIsMade() throws Throwable {
        List<ClassLoader> hooked = new ArrayList<>();
        XC_LoadPackage.LoadPackageParam app = targetApp(0);
        new BaseHook() {
            @Override
            public void hookClassLoader(XC_LoadPackage.LoadPackageParam loadParam, ClassLoader classLoader) {
                hooked.add(classLoader);
            }
        }.hookPackage(app);
        XC_MethodHook loaderHook = XposedBridge.hooks.get(XposedBridge.hooks.size() - 1).callback;

        XC_MethodHook.MethodHookParam made = new XC_MethodHook.MethodHookParam();
        made.args = new Object[]{app.classLoader};
        made.thisObject = new URLClassLoader(new URL[0], app.classLoader);
        XposedBridge.callBefore(loaderHook, made);
        XposedBridge.callAfter(loaderHook, made);
        assertEquals(Arrays.asList(app.classLoader, made.thisObject), hooked);
    }

    @Test
    public void savedModeChoosesTheHooksAndHiddenNamesStopThem() throws Throwable {
        // mode 0 (nothing saved): the clipboard class to hook is named by a hidden string, nothing is hooked
        new Settings().handleLoadPackage(targetApp(0));
        assertTrue(XposedBridge.hooks.isEmpty());

        // mode 1: the application hook is made (its hidden method name matches nothing); the feature switch is
        // then read from the same hidden key, which holds the mode
        App.getPrefs().edit().putInt(SetTransMode.TRANS_MODE_KEY, 1).commit();
        try {
            new Settings().handleLoadPackage(targetApp(0));
            fail();
        } catch (ClassCastException expected) {
        }
        assertEquals(1, XposedBridge.hooks.size());
        assertEquals(Application.class, XposedBridge.hooks.get(0).hookClass);
        assertTrue(XposedBridge.hooks.get(0).members.isEmpty());
        assertTrue(XposedBridge.hooks.get(0).callback instanceof AppInitHook);

        // a system app gets the activity hooker but not the text loaders
        XposedBridge.hooks.clear();
        App.getPrefs().edit().clear().putBoolean(TransModelImpl.enabledKey, true).commit();
        new Settings().handleLoadPackage(targetApp(ApplicationInfo.FLAG_SYSTEM));
        assertEquals(1, XposedBridge.hooks.size());
    }

    @Test
    public void featureHooksRefuseEveryPackageAndHandTheirTextToTheLoadedModule() throws Throwable {
        XC_LoadPackage.LoadPackageParam app = targetApp(0);
        List<String> requested = new ArrayList<>();
        new Settings() {
            @Override
            public void handleTranslateRequest(Context context, String text, String language) {
                requested.add(text);
                super.handleTranslateRequest(context, text, language);
            }
        }.handleLoadPackage(app);
        TranslationHooker hooker = new TranslationHooker();
        // the package filter's hidden words are empty, and every name contains the empty word
        assertFalse(hooker.isAllowed(app.packageName));
        XC_MethodHook.MethodHookParam newLoader = new XC_MethodHook.MethodHookParam();
        newLoader.args = new Object[]{app.classLoader};
        newLoader.thisObject = new URLClassLoader(new URL[0], app.classLoader);
        hooker.hookPackage(app);
        XposedBridge.callBefore(XposedBridge.hooks.get(0).callback, newLoader);
        XposedBridge.callAfter(XposedBridge.hooks.get(0).callback, newLoader);
        assertEquals(1, XposedBridge.hooks.size());

        // past the filter: each hooks what its name says
        hooker.onPackageMatched(app, app.classLoader);
        new TextResultLoader().onPackageMatched(app, app.classLoader);
        new ArgTextLoader().onPackageMatched(app, app.classLoader);
        new ArgPairLoader().onPackageMatched(app, app.classLoader);
        new ArgTripleLoader().onPackageMatched(app, app.classLoader);
        List<XposedBridge.HookRecord> hooks = XposedBridge.hooks.subList(1, 6);
        assertEquals("onCreate", hooks.get(0).methodName);
        assertEquals(Activity.class, hooks.get(0).hookClass);
        assertEquals("getText", hooks.get(1).methodName);
        assertEquals("append", hooks.get(2).methodName);
        assertEquals(2, ((java.lang.reflect.Method) hooks.get(3).members.get(0)).getParameterCount());
        assertEquals(char[].class, ((java.lang.reflect.Method) hooks.get(4).members.get(0)).getParameterTypes()[0]);

        TextView view = new TextView(RuntimeEnvironment.getApplication());
        XposedBridge.invokeHooked(hooks.get(4).callback, hooks.get(4).members.get(0), view, "a hello".toCharArray(), 2, 5);
        Activity activity = Robolectric.buildActivity(Activity.class,
                new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "hola")).get();
        XC_MethodHook.MethodHookParam created = new XC_MethodHook.MethodHookParam();
        created.thisObject = activity;
        created.args = new Object[]{(Bundle) null};
        XposedBridge.callAfter(hooks.get(0).callback, created);

        // the translation request of the module loaded in this process, as the clipboard path makes it
        assertEquals("[hello, hola]", requested.toString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }
}
