/*
 * Checks that after PluginBugly.init, the default uncaught-exception handler writes one crash file
 * named after the exception's simple class and holding its message. A second init reports that
 * file and deletes it.
 */
package net.welnora.xymarket.bugly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PluginBuglyTest {

    @Test
    public void anUncaughtExceptionLeavesACrashFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PluginBugly.init(context);
        File dir = PluginBugly.getCrashDir(context);

        // The handler is called directly, so the test thread keeps running after the "crash".
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith("#IllegalStateException.txt"));
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));

        // The next start reports it once and removes it.
        PluginBugly.init(context);
        assertEquals(0, dir.listFiles().length);
    }
}
