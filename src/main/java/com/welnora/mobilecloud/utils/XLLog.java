/*
 * Writes app logs through Timber to logcat and, via the nested FileLoggingTree, to rolling text
 * files under the app cache directory, then zips that directory on request. init must run before
 * anything touches FileLoggingTree, because its static block reads the context, business type and
 * file name that init stores in shared static fields. File writes pass through
 * getLogFilterObservable, which masks sensitive fields with regexes on LOG_THREAD_POOL before
 * logback sees the text. getArchive runs compress on the same single thread and delivers the zip
 * on the Android main thread.
 */
package com.welnora.mobilecloud.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.StatusPrinter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.MDC;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class XLLog {

  private static final String TAG = "XLLog";
  private static Context mApplicationContext;

  /**
   * Bit flags from LOG_NO to LOG_BOTH; the logging methods emit only when this equals LOG_LOGCAT
   * (1) or LOG_BOTH (3), so LOG_FILE (2) alone silences them.
   */
  private static int mLogLevel;
  /**
   * One of the LOGTYPT_* values, clamped and persisted by setLogTypeLevel and restored by init;
   * the t/d/i/w/e/f methods do not consult it.
   */
  private static int mLogTypeLevel;
  private static final String LOG_LEVEL = "loglevel";
  private static final String OPEN_LOG = "openlog";
  private static String mCurLogFilePath;
  private static String mBusinessType;
  private static String mProcessName;
  private static String mAppVersion = "0.0.0.0";
  /**
   * init appends "_" plus the process name, so each process writes its own file, for example
   * "/log_main".
   */
  private static String LOG_NAME = "/log";
  /**
   * Logback's size trigger receives it as a string in bytes; the default is 5 * 1024 * 1024 =
   * 5242880.
   */
  private static int mLogFileMaxSize = 5 * 1024 * 1024;// 5M
  private static final boolean LOGCAT_PROTECTION = false;

  /**
   * Flags combine with |, so LOG_BOTH is 1 | 2 = 3.
   */
  public static final int LOG_NO         = 0x0;
  public static final int LOG_LOGCAT       = 0x1 << 0;
  public static final int LOG_FILE      = 0x1 << 1;
  public static final int LOG_BOTH     = LOG_LOGCAT | LOG_FILE;


  /**
   * Ordered so a numeric comparison works: a lower value means more output, and LOGTYPT_CLOSE
   * (100) is above every real level.
   */
  public static final int LOGTYPT_T = 0;
  public static final int LOGTYPT_D = 1;
  public static final int LOGTYPT_I = 2;
  public static final int LOGTYPT_W = 3;
  public static final int LOGTYPT_E = 4;
  public static final int LOGTYPT_F = 5;
  public static final int LOGTYPT_CLOSE = 100;
  /**
   * One thread, so filtering and archiving tasks run one at a time in submission order, and file
   * lines keep their call order.
   */
  private static final ExecutorService LOG_THREAD_POOL = Executors.newSingleThreadExecutor();

  public static void setLogLevel(int level) {
    mLogLevel = level;
  }

  public static int getLogLevel() {
    return mLogLevel;
  }

  public static boolean isOpenLog(){
    // True only for LOGTYPT_T, LOGTYPT_D and LOGTYPT_I (0 to 2).
    return mLogTypeLevel < LOGTYPT_W;
  }

  /**
   * @param level LOGTYPT_T | LOGTYPT_D | LOGTYPT_I | LOGTYPT_W |  LOGTYPT_E | LOGTYPT_F | LOGTYPT_CLOSE
   *              level<0 = LOGTYPT_T, level >5 = LOGTYPT_CLOSE
   */
  public static void setLogTypeLevel(int level){
     // Clamps the input, for example -3 becomes 0 (LOGTYPT_T), 7 becomes 100 (LOGTYPT_CLOSE), and
     // 4 stays 4.
     int tmpLogLevel = level;
    if(tmpLogLevel < 0){
      tmpLogLevel = LOGTYPT_T;
    }
    if(tmpLogLevel > LOGTYPT_F){
      tmpLogLevel = LOGTYPT_CLOSE;
    }
    mLogTypeLevel = tmpLogLevel;
    // Needs init to have set mApplicationContext first; apply writes asynchronously, and
    // MODE_MULTI_PROCESS lets other processes read the value back through
    // getLogTypeLevelFromConfig.
    mApplicationContext.getSharedPreferences(Constants.FILE_CONFIGURE, Context.MODE_MULTI_PROCESS).edit().putInt(LOG_LEVEL, mLogTypeLevel).apply() ;
  }

  /**
   * 获取当前日志类型等级
   * LOGTYPT_T | LOGTYPT_D | LOGTYPT_I | LOGTYPT_W |  LOGTYPT_E | LOGTYPT_F | LOGTYPT_CLOSE
   */
  public static int getLogTypeLevel(){
    return mLogTypeLevel;
  }

  /**
   *获取当前日志文件路径
   */
  public static String getCurLogPath(){
    return  FileLoggingTree.getLogDir(mBusinessType);
  }

  /**
   * 获取日志文件名称
   */
  public static String getCurLogFile(){
    // Same path logback writes to, for example the cache dir + "/log/" + businessType +
    // "/log_main.txt".
    return  FileLoggingTree.getLogDir(mBusinessType)+LOG_NAME+".txt";
  }

  /**
   * 获取上次日志级别
   */
  public static int  getLogTypeLevelFromConfig(){
    // Falls back to LOGTYPT_T (0) when nothing has been stored yet.
    return mApplicationContext.getSharedPreferences(Constants.FILE_CONFIGURE, Context.MODE_MULTI_PROCESS).getInt(LOG_LEVEL, LOGTYPT_T);
  }


  private XLLog() {

  }


  /**
   * 日志初始化
   * @param context
   * @param appKey
   * @param businessType
   */
  public static void init(Context context, String appKey, String businessType) {
    // Passes empty guid and deviceId and keeps the current size limit.
    init(context, appKey, businessType,"","");
  }

  /**
   * 日志初始化
   * @param context
   * @param appKey
   * @param businessType
   * @param guid
   * @param deviceId
   */
  public static void init(Context context, String appKey, String businessType,String guid,String deviceId) {
    init(context, appKey, businessType,guid,deviceId,mLogFileMaxSize);
  }

  /**
   * 日志初始化
   * @param context
   * @param appKey  上层应用appkey
   * @param businessType 业务类型，用于分目录
   * @param guid     设备guid
   * @param deviceId  用户Id
   * @param logFileMaxSize 默认日志最大值
   */
  public static void init(Context context, String appKey, String businessType,String guid,String deviceId ,int logFileMaxSize) {
    // These assignments must happen before FileLoggingTree is first loaded, since its static
    // configuration reads them.
    mApplicationContext = context;
    mBusinessType = businessType;
    mProcessName = ProcessUtils.getProcessName(context);
    mLogFileMaxSize = logFileMaxSize;
    // Appends to the current value, so a second init call produces a name such as
    // "/log_main_main".
    LOG_NAME = LOG_NAME + "_" + mProcessName;

    // The file encoder pattern prints this value through %X{pid}.
    MDC.put("pid", String.valueOf(android.os.Process.myPid()));
    try {
      PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      mAppVersion = String.format(Locale.getDefault(), "%s.%d", info.versionName, info.versionCode);
    } catch (Exception e) {
      mAppVersion = "0.0.0.0";
    }
    // Restores the level saved by an earlier setLogTypeLevel call.
    mLogTypeLevel = getLogTypeLevelFromConfig();


  }






  /**
   * Uses the verbose priority, which FileLoggingTree discards, so trace text reaches logcat only.
   */
  public static void t(String log) {
    t(TAG, log);
  }

  public static void t(String hint, String log) {
    // A null tag or message is silently dropped.
    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
      if (hint != null && log != null) {
        Timber.tag(hint).v(log);
      }
    }
  }

  public static void f(String log) {
    f(TAG, log);
  }

  /**
   * Sends at error priority, the same as e, so file output cannot tell the two apart.
   */
  public static void f(String hint, String log) {
    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
      if (hint != null && log != null) {
        Timber.tag(hint).e(log);
      }
    }
  }

  public static void i(String log) {
    i(TAG, log);
  }

  public static void i(String hint, String log) {
    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {

      if (hint != null && log != null) {
        Timber.tag(hint).i(log);
      }
    }
  }

  public static void d(String log) {
    d(TAG, log);
  }

  public static void d(String hint, String log) {
    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
      if (hint != null && log != null) {
        Timber.tag(hint).d(log);
      }
    }
  }

  public static void v(String log) {
    v(TAG, log);
  }

  public static void v(String hint, String log) {
    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
      if (hint != null && log != null) {
        Timber.tag(hint).v(log);
      }
    }
  }

  public static void w(String log) {
    w(TAG, log);
  }

  public static void w(String hint, String log) {
    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
      if (hint != null && log != null) {
        Timber.tag(hint).w(log);
      }
    }
  }

  public static void e(String log) {
    e(TAG, log);
  }

  public static void e(String hint, String log) {
    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
      if (hint != null && log != null) {
        Timber.tag(hint).e(log);
      }
    }
  }

  public static void e(Throwable throwable) {
    e(TAG, throwable);
  }

  /**
   * The stack trace goes to standard error through printStackTrace rather than through Timber, so
   * it never reaches the file log and the tag is not printed.
   */
  public static void e(String hint, Throwable throwable) {
    if (throwable == null) {
      return;
    }

    if (mLogLevel == LOG_LOGCAT || mLogLevel == LOG_BOTH) {
      throwable.printStackTrace();
    }
  }

  /**
   * Logs native heap totals, per-category PSS and system available memory as one debug line under
   * the given tag.
   */
  public static void logHeapStats(String TAG, Context context) {
    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);

    Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
    Debug.getMemoryInfo(memoryInfo);

    long nativeHeapSize = Debug.getNativeHeapSize();
    long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
    long nativeHeapFreeSize = Debug.getNativeHeapFreeSize();
    float size = 0;
    float allocate = 0;
    float free = 0;
    String usage = null;
    String dalvikUsage = null;
    String nativeUsage = null;
    int megabytesInBytes = 1024 * 1024;
    DecimalFormat format = new DecimalFormat("0.000");
    // Heap sizes are in bytes, so dividing by 1048576 gives megabytes, for example 3145728 bytes
    // becomes 3.000.
    size = nativeHeapSize / (float)megabytesInBytes;
    allocate = nativeHeapAllocatedSize / (float)megabytesInBytes;
    free = nativeHeapFreeSize / (float)megabytesInBytes;
    // PSS values are in kilobytes, so dividing by 1024 gives megabytes.
    usage = format.format(memoryInfo.getTotalPss() / 1024.0f);
    dalvikUsage = format.format(memoryInfo.dalvikPss / 1024.0f);
    nativeUsage = format.format(memoryInfo.nativePss / 1024.0f);
    String otherUsage = format.format(memoryInfo.otherPss / 1024.0f);
    // availMem comes from the ActivityManager query above and is in bytes.
    float availableMemory = memInfo.availMem / (float)megabytesInBytes;

    Timber.tag(TAG).d("heap_stats " + "heap_size=" + format.format(size) + "M allocated=" + format.format(allocate) + "M free=" + format.format(free) + "M memory_stats " + "memory_usage=" + usage + "M dalvik_usage=" + dalvikUsage + "M native_usage=" + nativeUsage + "M other_usage=" + otherUsage + "M system_stats " + "system_available=" + format.format(availableMemory) + "M");
  }

  /**
   * Logs each frame of the calling thread as its own debug line, so the output begins with the
   * frames of the stack-trace capture itself.
   */
  public static void logStackTrace(String TAG) {
    Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
    Thread currentThread = Thread.currentThread();
    StackTraceElement[] stackTraceElements = map.get(currentThread);
    for (StackTraceElement stackTraceElement : stackTraceElements) {
      String text = stackTraceElement.toString();
      Timber.tag(TAG).d(text);
    }
  }


  /**
   * Timber tree that writes debug, info, warn and error messages to the rolling file after masking
   * them; verbose and assert messages are not written.
   */
  public static final class FileLoggingTree extends Timber.DebugTree {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileLoggingTree.class);

    static {
      // Runs once, when the class is first used, so the file path is fixed from whatever init
      // stored before that point.
      configureLogbackDirectly();
    }

    @Override
    protected void log(final int priority, final String tag, @NonNull final String message, final Throwable throwable) {
      // Skipping verbose here keeps t and v output out of the files.
      if (priority == Log.VERBOSE) {
        return;
      }
      // The message is masked and written later on LOG_THREAD_POOL, not on the calling thread.
      Observable<String> observable = getLogFilterObservable(tag + ": " + message);
      observable.subscribe(new Consumer<String>() {
        @Override
        public void accept(String s) {
          // Priorities with no case, such as Log.ASSERT, are masked but never written.
          switch (priority) {
            case Log.DEBUG:
              LOGGER.debug(s);
              break;
            case Log.INFO:
              LOGGER.info(s);
              break;
            case Log.WARN:
              LOGGER.warn(s);
              break;
            case Log.ERROR:
              LOGGER.error(s);
              break;
          }
        }
      });

    }

    /**
     * Builds the logback pipeline in code: an appender that rolls by size, a timestamp and pid
     * encoder, and a root logger set to TRACE.
     */
    private static void configureLogbackDirectly() {

      LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
      // Reset drops any previously attached appenders and configuration, so this setup is the only
      // file output.
      context.reset();

      // setup FileAppender
      RollingFileAppender<ILoggingEvent> rfAppender = new RollingFileAppender<ILoggingEvent>();
      rfAppender.setAppend(true);
      rfAppender.setContext(context);
      rfAppender.setFile(getLogDir(mBusinessType) + LOG_NAME + ".txt");

      FixedWindowRollingPolicy fixedWindow = new FixedWindowRollingPolicy();
      // Keeps at most two archives, .1.zip and .2.zip, and the oldest is dropped on the next roll.
      fixedWindow.setFileNamePattern(getLogDir(mBusinessType) + LOG_NAME + ".%i.zip");
      fixedWindow.setMinIndex(1);
      fixedWindow.setMaxIndex(2);
      fixedWindow.setParent(rfAppender);
      fixedWindow.setContext(context);
      fixedWindow.start();

      SizeBasedTriggeringPolicy sizeBasedTriggeringPolicy = new SizeBasedTriggeringPolicy<ILoggingEvent>();
      // Rolls once the current file exceeds mLogFileMaxSize bytes.
      sizeBasedTriggeringPolicy.setMaxFileSize(String.valueOf(mLogFileMaxSize));
      sizeBasedTriggeringPolicy.setContext(context);
      sizeBasedTriggeringPolicy.start();

      rfAppender.setRollingPolicy(fixedWindow);
      rfAppender.setTriggeringPolicy(sizeBasedTriggeringPolicy);


      PatternLayoutEncoder encoder = new PatternLayoutEncoder();
      // Each line looks like "date time pid [LEVEL] - tag: message", because log prefixes the tag
      // onto the message.
      encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} %X{pid} [%level] - %msg%n");
      encoder.setContext(context);
      encoder.start();

      rfAppender.setEncoder(encoder);
      rfAppender.start();

      Logger root = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
      ch.qos.logback.classic.Logger logbackRootLogger = (ch.qos.logback.classic.Logger) root;
      // TRACE lets every level chosen in log reach the appender without further filtering.
      logbackRootLogger.setLevel(Level.TRACE);
      logbackRootLogger.addAppender(rfAppender);
      StatusPrinter.print(context);
    }

    @Nullable
    public static File compress(String folderPath) {
      if (TextUtils.isEmpty(folderPath)) {
        return null;
      }

      File folder = new File(folderPath);
      File parentFile = folder.getParentFile();

      if (!folder.exists() || !parentFile.exists() || !parentFile.canWrite()) {
        return null;
      }

      File outputFile = new File(parentFile, folder.getName() + ".zip");
      // An existing zip is deleted first, so each call produces a fresh archive or null.
      if (!outputFile.exists() || (outputFile.exists() && removeFile(outputFile))) {
        try {

          ZipUtils.zipFolder(folderPath, outputFile.getPath());
          return outputFile;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return null;
    }

    /**
     * Deletes children depth-first because a directory can be deleted only once it is empty; only
     * the top-level result is returned.
     */
    private static boolean removeFile(File target) {
      if (target.isDirectory()) {
        File[] files = target.listFiles();

        for (File file : files) {
          removeFile(file);
        }
      }

      return target.delete();
    }

    @NonNull
    public static String getLogDir(String businessType) {
      // The returned path is always built from getCacheDir, whether or not external storage is
      // present.
      File folder = mApplicationContext.getExternalCacheDir();

      if (folder == null) {
        folder = mApplicationContext.getCacheDir();
      }
      String cacheDir = folder.getPath();
      // For example, businessType "cam" gives cache + "/log/cam", and null or empty gives cache +
      // "/log".
      return mApplicationContext.getCacheDir().getPath() + File.separator + "log" + (TextUtils.isEmpty(businessType) ? "" : File.separator + businessType);
    }

    /**
     * Passes null to getLogDir, so the whole log tree, with every business subfolder, is zipped as
     * a sibling "log.zip".
     */
    public static void getArchive(Consumer<File> consumer) {
      Observable
              .just(getLogDir(null))
              .subscribeOn(Schedulers.from(LOG_THREAD_POOL))
              .observeOn(Schedulers.from(LOG_THREAD_POOL))
              .map(new Function<String, File>() {
                @Override
                public File apply(String folder) throws Exception {
                  // A null return becomes an error in RxJava, so the consumer is called only with
                  // a real file.
                  return compress(folder);
                }
              })
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(consumer, new Consumer<Throwable>() {
                // compress returns null when the folder is missing or zipping fails; RxJava turns
                // that into an error, which is logged here and no archive is delivered.
                @Override
                public void accept(Throwable throwable) {
                  XLLog.e(TAG, throwable);
                }
              });
    }

  }

  /**
   * Builds a one-item stream that, when subscribed, masks sensitive key/value pairs in text on
   * LOG_THREAD_POOL.
   */
  private static Observable<String> getLogFilterObservable(String text) {
    // The map of patterns is rebuilt on every call; each key is a regex and every match is
    // replaced with "******".
    Map<String, String> regexs = new Hashtable<String, String>() {
      private static final String defaultReplacement = "******";
      private static final long serialVersionUID = 2559983159508287931L;

      {
        // cookie
        put("(((?i)cookie)(.)\\s*[^\\\\\\n]+?([^\\\\\\n}]+)|(\"(?i)cookies)\"(.)\\s*\\{[^\\\\\\n]+?([^\\\\\\n}]\\}))", defaultReplacement);
        // deviceId
        put("(\"((?i)device(.)id|(?i)deviceid)\"(.)\\s*\"[^\"]+?([^\\/\"]+)\")|(((?i)device(.)id|(?i)deviceid)(.)\\s*[^,\\\\\\n]+?([^,\\\\\\n]+))", defaultReplacement);
        // deviceSN
        put("(\"((?i)device(.)sn|(?i)devicesn|(?i)dsn|(?i)sn|(?i)mDevSn)\"(.)\\s*\"[^\"]+?([^\\/\"]+)\")|(((?i)device(.)sn|(?i)devicesn|(?i)dsn|(?i)sn|(?i)mDevSn)(.)\\s*[^,\\\\\\n]+?([^,\\\\\\n]+))", defaultReplacement);
        // licence
        put("((\"(?i)licence\")(.)\\s*\"[^\"]+?([^\\/\"]+)\")|(([^\"](?i)licence[^\"])(.)\\s*[^\"]+?([^\\/\"]+))", defaultReplacement);
        // uuid
        put("((\"(?i)uuid\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)uuid[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // uid
        put("((\"(?i)uid\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)uid[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // userid
        put("((\"(?i)userid\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)userid[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // account_id
        put("((\"(?i)account_id\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)account_id[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // sessionid
        put("((\"(?i)sessionid\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)sessionid[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // username
        put("((\"(?i)username\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)username[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // password
        put("((\"(?i)password\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)password[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // sign
        put("((\"(?i)sign\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\\\"](?i)sign[^\\\"])\\S{32})", defaultReplacement);
        // mac
        put("((\"(?i)mac_address\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)mac_address[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // phone
        put("((\"(?i)phone\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)phone[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // phonenumber
        put("((\"(?i)phonenumber\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)phonenumber[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
        // mail
        put("((\"(?i)mail\")(.)\\s*(\"|')[^\",\\\\\\n]+?([^\",\\\\\\n]+)(\"|'))|(([^\"](?i)mail[^\"])(.)\\s*[^\",\\\\\\n]+?([^\",\\\\\\n]+))", defaultReplacement);
      }
    };

    return Observable.just(text)
            .subscribeOn(Schedulers.from(LOG_THREAD_POOL))
            .observeOn(Schedulers.from(LOG_THREAD_POOL))
            .map(new Function<String, String>() {
              @Override
              public String apply(String s) throws Exception {
                // Each pattern runs on the output of the previous one, and Hashtable key order is
                // unspecified, so overlapping matches may be masked in any order.
                for (String key : regexs.keySet()) {
                  s = s.replaceAll(key, regexs.get(key));
                }
                return s;
              }
            });
  }

}
