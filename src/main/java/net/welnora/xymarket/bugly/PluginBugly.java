package net.welnora.xymarket.bugly;

import android.content.Context;

import com.tencent.bugly.xyplugin.crashreport.a_2;

import java.io.File;

/**
 * Bugly探针 初始化封装类
 */
public class PluginBugly {

    /**
     * Uses <external cache>/crash, or <internal cache>/crash when getExternalCacheDir returns
     * null.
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

        a_2.b builder = new a_2.b(context);
        // Uses the current process's name, which falls back to the package name when the pid is
        // not listed.
        builder.a(BuglyUtils.getProcessName(context, android.os.Process.myPid()));
        a_2.a(context, "YOUR_BUGLY_APP_ID", false, builder);

        a_2.a("407487593");

        PluginCrash.init(context);
    }
}
