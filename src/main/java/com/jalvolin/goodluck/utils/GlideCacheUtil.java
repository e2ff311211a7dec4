package com.jalvolin.goodluck.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide's disk cache: its size and clearing it.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** The size of Glide's disk cache, such as "0.0Byte" or "1.25MB". */
    public static String getCacheSize(Context context) {
        return formatSize(folderSize(Glide.getPhotoCacheDir(context)));
    }

    /** Empties the memory cache (on the main thread) and the disk cache (off it). */
    public static void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        final Context app = context.getApplicationContext();
        new Thread(() -> Glide.get(app).clearDiskCache(), "glide-clear").start();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return (unit == 0 ? String.valueOf(size) : new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()) + units[unit];
    }
}
