package com.welnora.mobilecloud.utils;

import android.content.Context;

import net.welnora.xymarket.bugly.BuglyUtils;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The current process's name, or the package name when it is not listed.
     */
    public static String getProcessName(Context context) {
        return BuglyUtils.getProcessName(context, android.os.Process.myPid());
    }
}
