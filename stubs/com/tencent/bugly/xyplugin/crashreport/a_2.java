package com.tencent.bugly.xyplugin.crashreport;

import android.content.Context;

/**
 * Plain stand-in for the crash-report service's SDK entry (a renamed build that no registry
 * serves). It keeps what PluginBugly hands it and sends nothing anywhere.
 */
public final class a_2 {

    static String appId;
    static String userId;
    static b strategy;

    private a_2() {
    }

    /** Initialises the service with an app id, a debug flag and a user strategy. */
    public static void a(Context context, String appId, boolean debug, b strategy) {
        a_2.appId = appId;
        a_2.strategy = strategy;
    }

    /** Sets the user id. */
    public static void a(String userId) {
        a_2.userId = userId;
    }

    /** The user strategy: which process reports. */
    public static class b {
        String processName;

        public b(Context context) {
        }

        public b a(String processName) {
            this.processName = processName;
            return this;
        }
    }
}
