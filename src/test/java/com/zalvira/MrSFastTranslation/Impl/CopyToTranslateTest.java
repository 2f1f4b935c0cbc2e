package com.zalvira.MrSFastTranslation.Impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.BuildStrings;
import com.zalvira.MrSFastTranslation.SetTransMode;
import com.zalvira.MrSFastTranslation.util.BroadcastUtils;
import com.zalvira.MrSFastTranslation.util.HttpUtils;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CopyToTranslateTest {

    Context context = RuntimeEnvironment.getApplication();
    Settings module = new Settings();

    @Before
    public void loadModule() {
        App.getPrefs().edit().clear().commit();
        module.handleLoadPackage(ModuleLoadTest.targetApp(0));
        XposedBridge.hooks.clear();
    }

    @Test
    public void clipboardHookStopsAtTheHiddenFieldAndAReplyIsShownByTheShowMode() {
        XC_MethodHook.MethodHookParam copy = new XC_MethodHook.MethodHookParam();
        copy.thisObject = context.getSystemService(Context.CLIPBOARD_SERVICE);
        copy.args = new Object[]{ClipData.newPlainText("notes", "hello")};
        try {
            new HookBeforeCallback(module).beforeHookedMethod(copy);
            fail();
        } catch (NoSuchFieldError expected) {
            // the clipboard manager's context field is named by a hidden string
        }

        TranslationResultCallback reply = new TranslationResultCallback(module, "hello", context, "");
        reply.onSuccess(" hello ");
        assertNull(ShadowToast.getLatestToast());
        reply.onSuccess("bonjour");
        assertEquals("bonjour", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clipboardListenersStopAtTheHiddenPermissionAndFollowTheSavedMode() throws Throwable {
        XC_MethodHook.MethodHookParam created = new XC_MethodHook.MethodHookParam();
        created.thisObject = context;
        ClipboardListenerBeforeHook hook = new ClipboardListenerBeforeHook(module);
        hook.beforeHookedMethod(created);
        assertNull(hook.clipListener);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("notes", "hello"));
        BeforeClipChangeListener listener = new BeforeClipChangeListener(hook, clipboard, context);
        listener.onPrimaryClipChanged();
        // mode 2: the clip goes to the translation request, which reads its switch from the mode's hidden key
        App.getPrefs().edit().putInt(SetTransMode.TRANS_MODE_KEY, 2).commit();
        // a clip without text, or none, is left alone
        clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("content://org.example/1")));
        listener.onPrimaryClipChanged();
        clipboard.clearPrimaryClip();
        listener.onPrimaryClipChanged();
        clipboard.setPrimaryClip(ClipData.newPlainText("notes", "hello"));
        try {
            listener.onPrimaryClipChanged();
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void receiverIsToggledAndTheAttachHookStopsAtTheHiddenPermission() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int before = app.getRegisteredReceivers().size();
        XC_MethodHook.MethodHookParam attach = new XC_MethodHook.MethodHookParam();
        attach.thisObject = context;
        module.callbackHandler.onAppAttach(attach);
        assertEquals(before, app.getRegisteredReceivers().size());

        module.registerClipReceiver(context);
        assertEquals(before + 1, app.getRegisteredReceivers().size());
        // each call toggles a new receiver, which is not registered yet
        module.registerClipReceiver(context);
        assertEquals(before + 2, app.getRegisteredReceivers().size());
        InterceptReceiver receiver = new InterceptReceiver(module);
        BroadcastUtils.toggleReceiver(context, BuildStrings.textEight, receiver);
        assertEquals(before + 3, app.getRegisteredReceivers().size());
        BroadcastUtils.toggleReceiver(context, BuildStrings.textEight, receiver);
        assertEquals(before + 2, app.getRegisteredReceivers().size());
    }

    @Test
    public void debounceAndLabelChecks() {
        assertTrue(module.checkDebounce(context));
        assertFalse(module.checkDebounce(context));

        ClipData labelled = ClipData.newPlainText("notes", "hello");
        assertTrue(module.hasLabel(labelled));
        assertFalse(module.hasLabel(ClipData.newPlainText(null, "hello")));
        // the labels the code keeps are hidden (empty), so every label reads as none
        assertEquals("", module.getClipLabel(labelled));
    }

    @Test
    public void keywordFiltersAndDelayReadTheirHiddenKeys() {
        // nothing saved: both keyword filters off, the window stays 50 x 1000 ms
        assertTrue(module.passesFilter("hello"));
        assertEquals(50000, module.calcDelayFor("hello"));

        // a switch saved: the keyword list shares its hidden key, reading it fails and the text is refused
        App.getPrefs().edit().putBoolean(TransModelImpl.blackListEnabledKey, true).commit();
        Settings.getPrefs();
        assertFalse(module.passesFilter("hello"));
        try {
            module.calcDelayFor("hello");
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void firstEngineFailsOnItsHiddenAddressAndTheFailureIsPassedOn() throws Exception {
        List<String> got = new ArrayList<>();
        module.translate("hello", "", new Settings.TranslationCallback() {
            public void onSuccess(String result) { got.add("ok " + result); }
            public void onFailure(String message) { got.add("failed"); }
        });
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[failed]", got.toString());
    }

    @Implements(HttpUtils.class)
    public static class ServerReply {
        static String reply;

        @Implementation
        public static String fetchUrl(String url) {
            return reply;
        }
    }

    static String fallback(String reply) {
        ServerReply.reply = reply;
        List<String> got = new ArrayList<>();
        new TranslateRequestThread(new Settings(), "url", new Settings.TranslationCallback() {
            public void onSuccess(String result) { got.add("ok " + result); }
            public void onFailure(String message) { got.add("failed " + message); }
        }).run();
        return got.get(0);
    }

    @Test
    @Config(shadows = ServerReply.class, instrumentedPackages = "com.zalvira.MrSFastTranslation.util")
    public void fallbackRequestReadsStatusAndLinesUnderOneHiddenKey() {
        assertEquals("failed ", fallback(""));
        assertEquals("failed 1", fallback("{\"\": 1}"));
        // status 0: the lines are then read from the same key, which holds the status
        assertTrue(fallback("{\"\": 0}").startsWith("failed org.json.JSONException"));
        assertTrue(fallback("{\"\": [\"a\", \"b\"]}").startsWith("failed org.json.JSONException"));
        assertTrue(fallback("<html>").startsWith("failed org.json.JSONException"));
    }

    @Test
    public void fallbackServerIsHiddenSoTheRequestFails() throws Exception {
        String url = module.buildUrl(module.pickRandomPair(), "", "hello world");
        assertEquals("hello+world", url);
        assertEquals("", HttpUtils.fetchUrl(url));
        assertEquals("", HttpUtils.fetchUrlWithCharset("http://localhost:9/", "UTF-8"));
        byte[] big = new byte[3000];
        big[2999] = 7;
        assertEquals(7, HttpUtils.readStreamBytes(new ByteArrayInputStream(big))[2999]);
    }
}
