/*
 * Keeps only forced-upgrade and listener; the library's log, install-page, resume and notification
 * settings take no effect here.
 */
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

/** Stand-in for the update library's settings; the download listener is the one it uses. */
public class UpdateConfiguration {
    private OnDownloadListener onDownloadListener;
    private boolean forcedUpgrade;

    public UpdateConfiguration setEnableLog(boolean enable) {
        return this;
    }

    public UpdateConfiguration setJumpInstallPage(boolean jump) {
        return this;
    }

    public UpdateConfiguration setBreakpointDownload(boolean breakpoint) {
        return this;
    }

    public UpdateConfiguration setShowNotification(boolean show) {
        return this;
    }

    public UpdateConfiguration setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
        return this;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListener listener) {
        onDownloadListener = listener;
        return this;
    }

    public OnDownloadListener getOnDownloadListener() {
        return onDownloadListener;
    }
}
