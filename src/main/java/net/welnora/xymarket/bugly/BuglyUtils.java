/*
 * Stateless static helpers for crash tooling: recursive file deletion, regex line search inside a
 * text file, Gson conversion to and from JSON, and lookups between process names and pids through
 * ActivityManager's list of running app processes. Each method works on its own inputs, and none
 * of them depends on another.
 */
package net.welnora.xymarket.bugly;

import android.app.ActivityManager;
import android.content.Context;
import android.support.v4.util.ArraySet;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Set;

/**
 * Bugly探针 工具类
 */
public final class BuglyUtils {
    /**
     * Deletes depth-first, children before their parent, because File.delete fails on a non-empty
     * directory; the results of each delete are ignored, and a null or missing file is a no-op.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            if (file.listFiles() != null) {
                File[] childFiles = file.listFiles();
                for (File childFile : childFiles) {
                    deleteFile(childFile);
                }

            }
        }
        file.delete();
    }

    /**
     * Collects the lines that match the pattern in full, not just in part: ".*oom.*" keeps "an oom
     * line" but "oom" does not. Duplicate lines collapse into one entry, a missing or unreadable
     * file yields an empty set, and a read error returns whatever was collected before it.
     */
    public static Set<String> findLines(File file, String pattern) {
        Set<String> lines = new ArraySet<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                // The pattern is compiled only inside the loop, so an invalid pattern throws an
                // uncaught PatternSyntaxException only once a line has been read; an empty file
                // returns an empty set.
                if (java.util.regex.Pattern.compile(pattern).matcher(line).matches()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return lines;
    }

    public static String gsonFromObject(Object obj, boolean jsonElementExpose) {
        try {
            GsonBuilder builder = new GsonBuilder();
            if (jsonElementExpose) {
                builder.excludeFieldsWithoutExposeAnnotation();
            }
            return builder.serializeNulls().create().toJson(obj);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for malformed JSON; serializeNulls affects only output, so it has no effect on
     * parsing here.
     */
    public static Object gsonToObject(String json, Class clazz) {
        try {
            return new GsonBuilder().serializeNulls().create().fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Suffix match, so ":remote" finds the pid of "com.example:remote"; the first match in list
     * order wins, and Integer.MIN_VALUE means no process matched.
     */
    public static int getProcessID(Context context, String processName) {
        ActivityManager am
                = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses
                = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
            if (appProcessInfo == null) continue;

            if (appProcessInfo.processName == null) continue;

            if (appProcessInfo.processName.endsWith(processName)) {
                return appProcessInfo.pid;
            }
        }
        return Integer.MIN_VALUE;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am
                = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses
                = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
            if (appProcessInfo == null) continue;

            if (appProcessInfo.pid == pid) {
                return appProcessInfo.processName;
            }
        }
        // Falls back to the package name, which is the main process's default name, when no
        // running process has the pid.
        return context.getPackageName();
    }
}
