/*
 * Picks a cache directory named cache_sd, creating it on demand. It goes under external storage
 * when that is mounted and under the app's private files directory otherwise.
 */
package com.jalvolin.goodluck.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {
    private static final String DEFAULT_CACHE_DIR = "cache_sd";

    public static File getCacheDir(Context ctx) {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {//如果sdcard存在
            return initSdcardDir();
        } else {//否则放在应用的files目录
            String file = ctx.getFilesDir() + "/" + DEFAULT_CACHE_DIR + "/";
            // The File is returned whether or not the directory could be created.
            ensureDirExists(file);
            return new File(file);
        }
    }

    /**
     * 初始化sdcard中的目录路径
     */
    private static File initSdcardDir() {
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/" + DEFAULT_CACHE_DIR + "/";
        ensureDirExists(dirPath);
        return new File(dirPath);
    }

    /**
     * 保证传入的路径的文件夹存在，不存在则创建
     */
    private static boolean ensureDirExists(String dirPath) {
        File file = new File(dirPath);

        // Returns true when the directory already exists or mkdirs succeeds. It returns false when
        // mkdirs fails or a plain file already occupies the path.
        if (!file.exists()) {
            return file.mkdirs();
        } else if (!file.isDirectory()) {//是文件
            return false;
        }

        return true;
    }
}
