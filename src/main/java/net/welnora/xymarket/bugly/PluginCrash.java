package net.welnora.xymarket.bugly;

import android.content.Context;

import net.welnora.xymarket.api.PluginLog;

import java.io.File;

/**
 * Reports, once, the crashes that ExceptionHandler wrote in earlier runs: each file's exception
 * lines go to the log, then the file is removed.
 */
public final class PluginCrash {

    private static final String TAG = "PluginCrash";
    private static final String EXCEPTION_LINE = "(Caused by: )?[\\w.$]+(Exception|Error)(: .*)?";

    private PluginCrash() {
    }

    public static void init(Context context) {
        File[] files = PluginBugly.getCrashDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(".txt")) {
                for (String line : BuglyUtils.findLines(file, EXCEPTION_LINE)) {
                    PluginLog.e(TAG, file.getName() + " " + line);
                }
                BuglyUtils.deleteFile(file);
            }
        }
    }
}
