/*
 * In debug mode, detects an OutOfMemoryError or InflateException within a throwable's cause chain
 * and writes a heap dump named "timestamp#ExceptionClass.hprof" into a given directory, creating
 * that directory first. Directory preparation goes through ensureDirectory, which clears a
 * non-directory path before calling mkdirs.
 */
package net.welnora.xymarket.bugly;

import android.content.Context;
import android.os.Debug;
import android.view.InflateException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// OutOfMemoryError or InflateException
public class OOMHelper {

    private OOMHelper() {
    }

    static String formatTimestamp() {
        // The pattern avoids colons, so the result is usable in file names; the fixed locale keeps
        // the digits in ASCII whatever the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    private static boolean isExistingDirectory(File directory) {
        return (null != directory) && directory.isDirectory() && directory.exists();
    }

    private static boolean isOutOfMemoryError(Throwable throwable) {
        if (null == throwable) {
            return false;
        }

        return (throwable instanceof OutOfMemoryError)
                || (throwable instanceof InflateException);
    }

    /**
     * If the path exists as a plain file, deleteRecursively returns false without deleting it, and
     * mkdirs then fails, so the method returns false. A path that does not exist is created, and
     * mkdirs also creates any missing parents.
     */
    private static boolean ensureDirectory(File directory) {
        if (null == directory) {
            return false;
        }

        if (!isExistingDirectory(directory)) {
            deleteRecursively(directory);
            return directory.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * A missing file counts as success; deletion stops at the first failure and leaves the rest in
     * place, and entries that are neither files nor directories are skipped.
     */
    private static boolean deleteRecursively(File file) {
        if (null == file) {
            return false;
        }

        if (!file.exists()) {
            return true;
        }

        if (!file.isDirectory()) {
            return false;
        }

        File[] files = file.listFiles();
        if (null != files && files.length != 0) {
            for (File f : files) {
                if (f.isFile()) {
                    if (!f.delete()) {
                        return false;
                    }
                } else if (f.isDirectory()) {
                    if (!deleteRecursively(f)) {
                        return false;
                    }
                }
            }
        }

        return file.delete();
    }

    /**
     * Returns true whenever debug mode is on and an OOM is found, even if no dump was written
     * because of a null path, a directory failure, or an error swallowed below.
     */
    public static boolean dumpHprofIfNeeded(Context context, Throwable throwable, String hprofPath, boolean debugMode) {
        boolean processed = false;
        if (debugMode && isOOM(throwable)) {
            processed = true;
            try {
                // The name uses the outer throwable's class: a RuntimeException wrapping an OOM
                // produces "#RuntimeException.hprof".
                String fileName = formatTimestamp() + "#" + throwable.getClass().getSimpleName() + ".hprof";
                String fullPath = (null == hprofPath) ? null : (hprofPath + File.separator + fileName);
                File filenamePath = (null != fullPath) ? new File(fullPath) : null;
                if ((null != filenamePath) && ensureDirectory(filenamePath.getParentFile())) {
                    Debug.dumpHprofData(fullPath);
                }
            } catch (Throwable ignored) {
            }
        }
        return processed;
    }

    /**
     * Checks the throwable itself plus at most four causes, since depth runs from 0 to 4; an OOM
     * sixth in the chain returns false, and a cause chain that loops back on itself still ends.
     */
    public static boolean isOOM(Throwable throwable) {
        int depth = 0;

        // Walk at most 5 levels of the cause chain
        while ((null != throwable) && (depth++ < 5)) {
            if (isOutOfMemoryError(throwable)) {
                return true;
            } else {
                throwable = throwable.getCause();
            }
        }
        return false;
    }
}
