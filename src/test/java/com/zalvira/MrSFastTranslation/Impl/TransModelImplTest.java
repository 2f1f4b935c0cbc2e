package com.zalvira.MrSFastTranslation.Impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalvira.MrSFastTranslation.App;
import com.zalvira.MrSFastTranslation.util.ShellExecutor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransModelImplTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void settingsAllSaveUnderTheHiddenKeyAndLoadUpToTheFirstTextSetting() {
        TransModelImpl model = new TransModelImpl(new SettingsPresenter(null));
        model.setEnabled(false);
        model.setWhiteListText("https://example.org/api");
        model.setOpacity(100);
        model.setShowTurnTrans(true);
        model.savePreferences();
        // every setting is written under the key "", the last written (auto-translate) stays
        assertEquals(Collections.singletonList(true), new ArrayList<>(App.getPrefs().getAll().values()));

        TransModelImpl loaded = new TransModelImpl(new SettingsPresenter(null));
        assertTrue(loaded.isEnabled());
        assertTrue(loaded.isDebugMode());
        // the first text read meets that boolean and ends the load (the constructor catches it)
        assertEquals("", loaded.getWhiteListText());
        assertEquals(255, loaded.getOpacity());
    }

    @Test
    public void shellRunsFailWithoutAShellAndTheLogWorkerKeepsEachLine() {
        // the shells' names are hidden strings: no process starts
        ShellExecutor.ShellResult result = ShellExecutor.runCommand("echo", true);
        assertEquals(-1, result.exitCode);
        assertNull(result.output);
        assertFalse(ShellExecutor.isRoot());
        List<String> lines = new ArrayList<>();
        ShellExecutor.runCommandWithCallback("echo", false, lines::add);
        assertTrue(lines.isEmpty());

        final File log = new File(folder.getRoot(), "log");
        TransModelImpl model = new TransModelImpl(new SettingsPresenter(null)) {
            @Override
            String getDataPath() {
                return log.getPath();
            }
        };
        ServiceThread worker = new ServiceThread(model);
        worker.run();
        assertFalse(log.exists());
        LogLineListener listener = new LogLineListener(worker);
        listener.onLine("first");
        listener.onLine("second");
        assertEquals("first\nsecond\n", model.readLog());
    }
}
