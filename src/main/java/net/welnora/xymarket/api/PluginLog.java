/*
 * Wraps XLLog behind a static level filter, mLevel, that defaults to Log.DEBUG. Each method
 * forwards only when its own level constant is at least mLevel. The overloads taking a Throwable
 * apply the same filter and forward only the tag and message. init configures XLLog and may plant
 * a file-logging Timber tree. nab hands a throwable to an optional, statically held Catcher.
 */
package net.welnora.xymarket.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.welnora.mobilecloud.utils.XLLog;

import timber.log.Timber;

public final class PluginLog {

    private static int mLevel = Log.DEBUG;
    private static Catcher mCatcher;

    /**
     * For example, setLevel(Log.WARN) (5) lets w (5) and e (6) through and drops v (2), d (3) and
     * i (4).
     */
    public static void setLevel(int newLevel) {
        mLevel = newLevel;
    }

    /**
     * XLLog's own levels are fixed here, logcat output at the debug type level, independent of
     * setLevel. Each call plants another Timber tree.
     */
    public static void init(Context context,String businessType) {
        XLLog.init(context, null, businessType);
        XLLog.setLogLevel(XLLog.LOG_LOGCAT);
        XLLog.setLogTypeLevel(XLLog.LOGTYPT_D);
        // The file tree is planted only on API level 15 and up, and never for the one package name
        // excluded here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && !context.getPackageName().equals("net.welnora.multicharge")) {
            Timber.plant(new XLLog.FileLoggingTree());
        }
    }

    public static void v(String TAG, String message) {
        if (Log.VERBOSE >= mLevel) {
            XLLog.v(TAG, message);
        }
    }

    public static void d(String TAG, String message) {
        if (Log.DEBUG >= mLevel) {
            XLLog.d(TAG, message);
        }
    }

    public static void i(String TAG, String message) {
        if (Log.INFO >= mLevel) {
            XLLog.i(TAG, message);
        }
    }

    public static void w(String TAG, String message) {
        if (Log.WARN >= mLevel) {
            XLLog.w(TAG, message);
        }
    }

    public static void e(String TAG, String message) {
        if (Log.ERROR >= mLevel) {
            XLLog.e(TAG, message);
        }
    }

    public static void v(String TAG, String message, Throwable throwable) {
        if (Log.VERBOSE >= mLevel) {
            XLLog.v(TAG, message);
        }
    }

    public static void d(String TAG, String message, Throwable throwable) {
        if (Log.DEBUG >= mLevel) {
            XLLog.d(TAG, message);
        }
    }

    public static void i(String TAG, String message, Throwable throwable) {
        if (Log.INFO >= mLevel) {
            XLLog.i(TAG, message);
        }
    }

    public static void w(String TAG, String message, Throwable throwable) {
        if (Log.WARN >= mLevel) {
            XLLog.w(TAG, message);
        }
    }

    public static void e(String TAG, String message, Throwable throwable) {
        if (Log.ERROR >= mLevel) {
            XLLog.e(TAG, message);
        }
    }

    public static void setCatcher(Catcher catcher){
        mCatcher = catcher;
    }

    /**
     * Without a catcher set this does nothing; the catcher stays in place until setCatcher
     * replaces it, and setCatcher(null) removes it.
     */
    public static void nab(String TAG, String message, Throwable throwable){
        if(mCatcher!=null)mCatcher.onCatch(TAG,message,throwable);
    }

    public static interface Catcher{
        public void onCatch(String TAG, String message, Throwable throwable);
    }

}
