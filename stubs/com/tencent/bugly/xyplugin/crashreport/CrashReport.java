package com.tencent.bugly.xyplugin.crashreport;

import android.content.Context;

/**
 * Plain stand-in for the crash-report service's SDK entry (a renamed build that no registry
 * serves). It keeps what PluginBugly hands it and sends nothing anywhere.
 */
public final class CrashReport {

    static String appId;
    static String userId;
    static UserStrategy strategy;

    private CrashReport() {
    }

    /** Initialises the service with an app id, a debug flag and a user strategy. */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    /** The user strategy: which process reports. */
    public static class UserStrategy {
        String processName;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcessName(String processName) {
            this.processName = processName;
            return this;
        }
    }
}
