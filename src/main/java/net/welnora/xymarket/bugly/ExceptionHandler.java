package net.welnora.xymarket.bugly;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Default uncaught-exception handler: writes each crash to a file in the dump dir, dumps an hprof
 * there for an OOM in debug mode, then hands the crash on to the handler it replaced.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context mContext;
    private final String mDumpDirPath;
    private final boolean mDebugMode;
    private Thread.UncaughtExceptionHandler mPrevious;

    public ExceptionHandler(Context context, String dumpDirPath, boolean debugMode) {
        mContext = context;
        mDumpDirPath = dumpDirPath;
        mDebugMode = debugMode;
    }

    public ExceptionHandler install() {
        mPrevious = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        return this;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            writeCrash(thread, throwable);
        } catch (Throwable ignored) {
        }
        OOMHelper.dumpHprofIfNeeded(mContext, throwable, mDumpDirPath, mDebugMode);
        if (mPrevious != null) {
            mPrevious.uncaughtException(thread, throwable);
        }
    }

    /**
     * Names the file <yyyy-MM-dd_HH-mm-ss>#<exception>.txt, like OOMHelper's hprof files.
     */
    private void writeCrash(Thread thread, Throwable throwable) throws Exception {
        File dir = new File(mDumpDirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, OOMHelper.formatTimestamp() + "#" + throwable.getClass().getSimpleName() + ".txt");
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            writer.println("process: " + BuglyUtils.getProcessName(mContext, android.os.Process.myPid()));
            writer.println("thread: " + thread.getName());
            throwable.printStackTrace(writer);
        }
    }
}
