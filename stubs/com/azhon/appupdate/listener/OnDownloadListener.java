package com.azhon.appupdate.listener;

import java.io.File;

/** Stand-in for the update library's download listener. */
public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
