package com.zalvira.MrSFastTranslation.net.license.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.zalvira.MrSFastTranslation.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrialCheckerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the check; its server address is hidden, so both requests fail into the error branch (0xFFFF). */
    private static TrialChecker checkAndAwaitTheFailedReplies() throws InterruptedException {
        TrialChecker checker = new TrialChecker(RuntimeEnvironment.getApplication());
        final List<Integer> replies = new ArrayList<>();
        checker.handler = new TrialHandler(checker, Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.what);
                super.handleMessage(msg);
            }
        };
        checker.trialExpired = true;
        checker.trialWarning = true;
        for (int i = 0; i < 200 && replies.size() < 2; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Arrays.asList(0xFFFF, 0xFFFF), replies);
        return checker;
    }

    @Test
    public void failedRequestsRunTheErrorBranch() throws InterruptedException {
        TrialChecker checker = checkAndAwaitTheFailedReplies();
        assertFalse(checker.trialExpired);
        assertFalse(checker.trialWarning);
        assertEquals(Collections.singletonList(false), new ArrayList<>(App.getPrefs().getAll().values()));
    }

    @Test
    public void repliesMarkTheTrialWhenTheTrialAppIsNotInstalled() throws InterruptedException {
        TrialChecker checker = checkAndAwaitTheFailedReplies();
        new TrialCallback(checker, 1).onSuccess("reply");
        idle();
        assertTrue(checker.trialWarning);
        assertFalse(checker.trialExpired);
        new TrialCallback(checker, 0).onSuccess("reply");
        idle();
        assertTrue(checker.trialExpired);
        // no reply text: not expired; the flags are saved
        new TrialCallback(checker, 0).onSuccess(null);
        idle();
        assertFalse(checker.trialExpired);
        assertTrue(checker.trialWarning);
        assertEquals(Collections.singletonList(true), new ArrayList<>(App.getPrefs().getAll().values()));
    }
}
