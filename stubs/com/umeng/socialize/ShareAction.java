package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in for a share (sharing is a social service, not rebuilt): nothing is sent; the
 * listener hears onStart then onResult on the main thread. The last share is kept for tests.
 */
public class ShareAction {
    /** The last share made: its platform and web page. */
    public static SHARE_MEDIA lastPlatform;
    public static UMWeb lastWeb;

    private final List<SHARE_MEDIA> platforms = new ArrayList<>();
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        platforms.clear();
        platforms.add(platform);
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        platforms.clear();
        Collections.addAll(platforms, list);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        SHARE_MEDIA platform = platforms.get(0);
        lastPlatform = platform;
        lastWeb = web;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onStart(platform);
                listener.onResult(platform);
            }
        });
    }

    /** The share board: the first platform shown is the one chosen. */
    public void open() {
        share();
    }
}
