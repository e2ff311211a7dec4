/*
 * Sets up crash reporting: picks a "crash" folder under the cache directory, installs an
 * ExceptionHandler with that path, configures Bugly's CrashReport tagged with the current process
 * name, sets a user id, and then initializes PluginCrash.
 */
package net.welnora.xymarket.bugly;

import android.content.Context;

import com.tencent.bugly.xyplugin.crashreport.CrashReport;

import java.io.File;

/**
 * Bugly探针 初始化封装类
 */
public class PluginBugly {

    /**
     * Prefers the external cache directory and falls back to the internal one when
     * getExternalCacheDir returns null; the folder is not created here.
     */
    static File getCrashDir(Context context) {
        File cacheRoot = context.getExternalCacheDir();
        if (cacheRoot == null) {
            cacheRoot = new File(context.getCacheDir(), "crash");
        } else {
            cacheRoot = new File(cacheRoot, "crash");
        }
        return cacheRoot;
    }

    public static void init(Context context) {
        File dumpRoot = getCrashDir(context);

        new ExceptionHandler(context, dumpRoot.getAbsolutePath(), false)
                .install();

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Tags uploads with this process's name, or the package name when the pid is not found.
        strategy.setUploadProcessName(BuglyUtils.getProcessName(context, android.os.Process.myPid()));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

        CrashReport.setUserId("407487593");

        PluginCrash.init(context);
    }
}
