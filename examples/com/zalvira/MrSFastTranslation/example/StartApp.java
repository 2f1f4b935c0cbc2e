package com.zalvira.MrSFastTranslation.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pgyersdk.update.PgyUpdateManager;
import com.zalvira.MrSFastTranslation.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does (SettingActivity, with its update and trial checks) and prints what its
 * screen shows. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * (add -Dpgyer.update.source=/path/release.json to offer the update check a newer release).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("== launcher: " + launch.getComponent().getClassName());
        System.out.println("update source (" + PgyUpdateManager.SOURCE_PROPERTY + "): "
                + System.getProperty(PgyUpdateManager.SOURCE_PROPERTY, "none, so no update"));

        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch);
        Activity activity = controller.get();
        System.out.println("== onCreate (update check, settings)");
        try {
            controller.create();
            System.out.println("created");
        } catch (RuntimeException e) {
            System.out.println("onCreate stopped: " + e);
            System.out.println("  at " + e.getStackTrace()[0] + " (on a device the app would stop here)");
        }
        shadowOf(Looper.getMainLooper()).idle();
        printScreen(activity);

        System.out.println("== onStart (trial check; its server address is hidden, so its requests fail)");
        controller.start();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("saved settings (every key is the hidden \"\"): " + App.getPrefs().getAll());
        printDialogsAndToasts();
    }

    private static void printScreen(Activity activity) {
        System.out.println("title: '" + activity.getTitle() + "'");
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        printDialogsAndToasts();
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            line.append(" '").append(((TextView) view).getText()).append("'");
        }
        if (view.getClass() == TextView.class) {
            line.append(String.format(" colour #%08X", ((TextView) view).getCurrentTextColor()));
        }
        if (view instanceof CompoundButton) {
            line.append(((CompoundButton) view).isChecked() ? " on" : " off");
        }
        if (view instanceof Spinner) {
            line.append(" items=").append(((Spinner) view).getCount());
        }
        if (view instanceof SeekBar) {
            line.append(" ").append(((SeekBar) view).getProgress()).append("/").append(((SeekBar) view).getMax());
        }
        if (!view.isEnabled()) {
            line.append(" disabled");
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " gone" : " invisible");
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void printDialogsAndToasts() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            System.out.print("dialog" + (dialog.isShowing() ? "" : " (closed)"));
            if (dialog instanceof AlertDialog) {
                System.out.print(": '" + shadowOf((AlertDialog) dialog).getTitle() + "' '"
                        + shadowOf((AlertDialog) dialog).getMessage() + "'");
            }
            System.out.println();
        }
        System.out.println("toasts shown: " + ShadowToast.shownToastCount()
                + (ShadowToast.shownToastCount() > 0 ? ", last: '" + ShadowToast.getTextOfLatestToast() + "'" : ""));
    }
}
