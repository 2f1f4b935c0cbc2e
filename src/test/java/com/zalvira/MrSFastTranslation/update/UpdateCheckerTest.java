package com.zalvira.MrSFastTranslation.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pgyersdk.update.PgyUpdateManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void latestRelease(int versionCode) throws IOException {
        File json = folder.newFile();
        Files.write(json.toPath(), ("{\"versionCode\":" + versionCode + ",\"downloadURL\":\"https://example.org/app.apk\","
                + "\"releaseNote\":\"Faster popups\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(PgyUpdateManager.SOURCE_PROPERTY, json.getPath());
    }

    @After
    public void noSource() {
        System.clearProperty(PgyUpdateManager.SOURCE_PROPERTY);
    }

    @Test
    public void noNewerReleaseIsToldOnlyWhenAsked() throws IOException {
        new UpdateChecker(activity, false);
        assertEquals(0, ShadowToast.shownToastCount());
        latestRelease(1); // the app's own version
        new UpdateChecker(activity, true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerReleaseShowsItsNoteAndDownloads() throws IOException {
        latestRelease(2);
        new UpdateChecker(activity, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Faster popups", shadowOf(dialog).getMessage().toString());
        // the buttons' labels are hidden strings, so the dialog hides them; their listeners stay
        View download = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, download.getVisibility());
        download.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/app.apk", open.getDataString());
    }
}
