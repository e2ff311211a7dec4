package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the update library's download manager (not served for the support library):
 * downloads the APK from the URL into the download path under the APK name on a background
 * thread, telling the configuration's listener of the start, the progress, and the file or the
 * error, on the main thread. One instance at a time; release drops it.
 */
public class DownloadManager {
    private static DownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk";
    private String apkUrl;
    private String downloadPath;
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean canceled;

    private DownloadManager() {
    }

    /**
     * The context is ignored here, unlike in the library.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /**
     * Authorities, newer-version toast and small icon are ignored here, while the library uses
     * them to install through a file provider, to show the toast and as the notification icon.
     */
    public DownloadManager setAuthorities(String authorities) {
        return this;
    }

    public DownloadManager setShowNewerToast(boolean show) {
        return this;
    }

    public DownloadManager setSmallIcon(int icon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * Each call downloads the whole file on a fresh thread, with no notification, resumed download
     * or install step, which the library can provide.
     */
    public void download() {
        canceled = false;
        final OnDownloadListener listener = configuration.getOnDownloadListener();
        new Thread(() -> {
            post(listener, l -> l.start());
            File apk = new File(downloadPath, apkName);
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                apk.getParentFile().mkdirs();
                int max = (int) response.body().contentLength();
                int done = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (canceled) {
                            post(listener, l -> l.cancel());
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = done;
                        post(listener, l -> l.downloading(max, progress));
                    }
                }
                post(listener, l -> l.done(apk));
            } catch (Exception e) {
                post(listener, l -> l.error(e));
            }
        }, "appupdate").start();
    }

    private interface Call {
        void on(OnDownloadListener listener);
    }

    private void post(OnDownloadListener listener, Call call) {
        if (listener != null) {
            main.post(() -> call.on(listener));
        }
    }

    public void cancel() {
        canceled = true;
    }

    public void release() {
        synchronized (DownloadManager.class) {
            instance = null;
        }
    }
}
