package net.welnora.xymarket.plugin.core;

import android.content.Context;

import net.welnora.xymarket.api.PluginLog;
import net.welnora.xymarket.bugly.PluginBugly;

/**
 * Stand-in for the plugin host's entry point (the host loads plugin APKs and takes remote
 * commands; it is not rebuilt here). start sets going what this project holds of the host, its
 * logging and crash reporting, once per process; stop belongs to the host and does nothing.
 */
public class XyUtils {

    private static boolean started;

    public static synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        Context app = context.getApplicationContext();
        PluginLog.init(app, "xyplugin");
        PluginBugly.init(app);
    }

    public static void stop(Context context) {
    }
}
