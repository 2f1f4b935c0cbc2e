package com.zalvira.MrSFastTranslation.Impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.ResultViewFactory;
import com.zalvira.MrSFastTranslation.contract.FloatingWindow;

import de.robv.android.xposed.XC_MethodHook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    Context context = RuntimeEnvironment.getApplication();
    Settings module = new Settings();

    @Before
    public void loadModule() {
        App.getPrefs().edit().clear().commit();
        module.handleLoadPackage(ModuleLoadTest.targetApp(0));
    }

    @Test
    public void popupSetsUpTheWindowAndStopsAtTheHiddenUnicodePattern() {
        TranslationHook hook = (TranslationHook) module.callbackHandler;
        hook.showPopup(context, 10, 20, "bonjour");
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail();
        } catch (IndexOutOfBoundsException expected) {
            // unescapeUnicode's pattern is hidden (empty): it matches, and has no group 2
        }
        WindowManager.LayoutParams params = hook.window.getLayoutParams();
        assertEquals(10, params.x);
        assertEquals(20, params.y);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, params.type);

        hook.showPopupAlt(context, 0, 0, "bonjour");
        try {
            shadowOf(Looper.getMainLooper()).idle();
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        assertEquals(120, hook.window.getLayoutParams().x);
        assertEquals(WindowManager.LayoutParams.TYPE_TOAST, hook.window.getLayoutParams().type);
    }

    @Test
    public void windowShowsForItsTimeoutAndFallsBackToAToastWithoutAWindowManager() {
        FloatingTranslationWindow window = new FloatingTranslationWindow(new TranslationHook(module));
        window.setup(context, 0, 0);
        window.setTimeout(5000);
        window.setExtraViewsEnabled(true);
        window.showText("bonjour");
        // getSystemService with the hidden name answers null: no window is added, the text goes to a toast
        assertFalse(window.isShowing());
        assertEquals("bonjour", ShadowToast.getTextOfLatestToast());
        assertEquals(Duration.ofMillis(5000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis()));
        window.dismiss();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        window.setTimeout(1000);
        window.showText("bonjour");
        assertEquals(Duration.ofMillis(3000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minusMillis(SystemClock.uptimeMillis()));
        try {
            window.refresh();
            fail();
        } catch (NullPointerException expected) {
        }

        // the dragged position is saved and read back under one hidden key for x and y
        window.saveOffset(150, 200);
        assertArrayEquals(new int[]{200, 200}, module.getStoredCoordinates(context));
    }

    @Test
    public void textOfAWindowWithoutDragListenerTakesATouchWithoutHandlingIt() {
        View text = new FloatingTranslationWindow(context).buildLayout(context).getChildAt(0);
        assertFalse(text.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1)));
    }

    @Test
    public void resultButtonsShadeWhilePressedAndCopyThroughTheHiddenService() {
        LinearLayout row = (LinearLayout) ResultViewFactory.createButtonRow(context);
        assertEquals(2, row.getChildCount());
        for (int i = 0; i < 2; i++) {
            View button = row.getChildAt(i);
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 1, 1));
            assertEquals(Color.argb(219, 200, 200, 200), ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
            button.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 1, 1));
            assertEquals(Color.argb(219, 238, 238, 238), ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
            try {
                button.performClick();
                fail();
            } catch (NullPointerException expected) {
                // the clipboard service is asked for by a hidden name
            }
        }
    }

    static MotionEvent touch(int action, int x, int y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void touchDragsAndSavesTapsToDismissAndLongPressesToCopy() {
        List<String> calls = new ArrayList<>();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.x = 100;
        params.y = 200;
        TranslationHook hook = new TranslationHook(module);
        hook.window = (FloatingWindow) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{FloatingWindow.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.getName().equals("getLayoutParams") ? params : null;
                });

        hook.onTouch(null, touch(MotionEvent.ACTION_DOWN, 10, 10));
        hook.onTouch(null, touch(MotionEvent.ACTION_MOVE, 30, 30));
        hook.onTouch(null, touch(MotionEvent.ACTION_MOVE, 60, 10));
        hook.onTouch(null, touch(MotionEvent.ACTION_UP, 60, 10));
        assertEquals(150, params.x);
        assertEquals("[getLayoutParams, getLayoutParams, getLayoutParams, setLayoutParams[" + params + "], refresh, "
                + "getLayoutParams, saveOffset[150, 200]]", calls.toString());

        calls.clear();
        hook.onTouch(null, touch(MotionEvent.ACTION_DOWN, 10, 10));
        hook.onTouch(null, touch(MotionEvent.ACTION_MOVE, 30, 30));
        hook.onTouch(null, touch(MotionEvent.ACTION_UP, 30, 30));
        assertEquals("[getLayoutParams, getLayoutParams, getLayoutParams, dismiss]", calls.toString());

        calls.clear();
        hook.onTouch(null, touch(MotionEvent.ACTION_DOWN, 10, 10));
        hook.downTime -= 300;
        hook.onTouch(null, touch(MotionEvent.ACTION_UP, 10, 10));
        assertEquals("[getLayoutParams, getLayoutParams, showMessage[], copyText, dismiss]", calls.toString());
    }

    @Test
    public void windowTypeFixTurnsToastWindowsIntoApplicationWindows() {
        WindowManager.LayoutParams toast = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST);
        WindowManager.LayoutParams phone = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PHONE);
        XC_MethodHook.MethodHookParam add = new XC_MethodHook.MethodHookParam();
        WindowTypeFixHook fix = new WindowTypeFixHook(module);
        for (Object arg : new Object[]{toast, phone, "not params"}) {
            add.args = new Object[]{arg};
            fix.beforeHookedMethod(add);
        }
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, toast.type);
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, phone.type);
    }
}
