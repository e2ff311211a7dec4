/*
 * Checks two things about logging. First, PluginLog writes only lines at or above the set level to
 * the XLLog file, and a 32-character sign value does not appear in it. Second, archiving after the
 * log folder has been deleted reports no RxJava error and archives no file.
 */
package net.welnora.xymarket.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import com.welnora.mobilecloud.utils.XLLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class PluginLogTest {

    @Test
    public void linesAtOrAboveTheLevelReachTheLogFile() throws Exception {
        PluginLog.init(RuntimeEnvironment.getApplication(), "test");
        PluginLog.setLevel(Log.WARN);
        PluginLog.i("T", "below the level");
        PluginLog.w("T", "at the level");
        PluginLog.w("T", "request sign=0123456789abcdef0123456789abcdef");
        PluginLog.e("T", "above the level");

        File file = new File(XLLog.getCurLogFile());
        String text = "";
        // The file is written in the background, so the test polls every 50 ms, up to about 5 s,
        // until the last line appears.
        for (int i = 0; i < 100 && !text.contains("above the level"); i++) {
            Thread.sleep(50);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.contains("[WARN] - T: at the level"));
        // The sign value must not reach the file in plain form.
        assertFalse(text, text.contains("0123456789abcdef0123456789abcdef"));
        assertTrue(text, text.contains("[ERROR] - T: above the level"));
        assertFalse(text, text.contains("below the level"));
    }

    @Test
    public void archivingAMissingLogFolderDoesNotCrash() throws Exception {
        PluginLog.init(RuntimeEnvironment.getApplication(), "test");
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver anywhere else land in this handler, so a failure in
        // the archive chain shows up in crashes.
        RxJavaPlugins.setErrorHandler(crashes::add);
        File dir = new File(XLLog.FileLoggingTree.getLogDir(null));
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            f.delete();
        }
        dir.delete();

        // The folder is gone, so archiving any file at all also counts as a failure.
        XLLog.FileLoggingTree.getArchive(file -> crashes.add(new AssertionError("archived " + file)));
        Thread.sleep(500);
        // Runs tasks posted to the main looper, so results delivered there arrive before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), crashes);
    }
}
