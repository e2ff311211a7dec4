/*
 * Checks that PluginLog.e output reaches XLLog's current log file after MainActivity starts. It
 * also checks that the default uncaught-exception handler then in place writes one file into a
 * crash folder under the cache directory.
 */
package com.jalvolin.goodluck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvolin.goodluck.utils.SharedPreferencesDB;
import com.welnora.mobilecloud.utils.XLLog;

import net.welnora.xymarket.api.PluginLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Its own class: the agent starts once per process. */
@RunWith(RobolectricTestRunner.class)
public class MainPluginAgentTest extends AppTest {

    @Test
    public void pluginAgentLogsAndKeepsCrashes() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesDB.getInstance(app).setString("token", "t");
        Robolectric.buildActivity(MainActivity.class).setup();
        PluginLog.e("MainTest", "agent line");
        File log = new File(XLLog.getCurLogFile());
        String text = "";
        // Polls up to 100 times at 50 ms, about five seconds, rereading the whole file until the
        // line appears; while the file does not exist yet it reads as empty text.
        for (int i = 0; i < 100 && !text.contains("agent line"); i++) {
            Thread.sleep(50);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        // Passing the text as the message shows what the log held if the line never arrived.
        assertTrue(text, text.contains("agent line"));

        // Calls the handler directly with a new exception instead of throwing one, so the test
        // thread keeps running to the next check.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("main"));
        File root = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        // listFiles returns null if the crash folder was never made, so this line would then fail
        // with a NullPointerException rather than an assertion.
        assertEquals(1, new File(root, "crash").listFiles().length);
    }
}
