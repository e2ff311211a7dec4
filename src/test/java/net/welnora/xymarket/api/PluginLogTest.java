package net.welnora.xymarket.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.welnora.mobilecloud.utils.XLLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PluginLogTest {

    @Test
    public void linesAtOrAboveTheLevelReachTheLogFile() throws Exception {
        PluginLog.init(RuntimeEnvironment.getApplication(), "test");
        PluginLog.setLevel(Log.WARN);
        PluginLog.i("T", "below the level");
        PluginLog.w("T", "at the level");
        PluginLog.e("T", "above the level");

        File file = new File(XLLog.getCurLogFile());
        String text = "";
        for (int i = 0; i < 100 && !text.contains("above the level"); i++) {
            Thread.sleep(50);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        assertTrue(text, text.contains("[WARN] - T: at the level"));
        assertTrue(text, text.contains("[ERROR] - T: above the level"));
        assertFalse(text, text.contains("below the level"));
    }
}
