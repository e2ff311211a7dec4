package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Plain stand-in for the ad SDK's entry (ad services are not rebuilt): init hands back the one
 * TTAdManager, whose ad requests answer on the main thread without any network.
 */
public final class TTAdSdk {
    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        if (manager == null) {
            manager = new TTAdManager(config);
        }
        return manager;
    }

    public static synchronized TTAdManager getAdManager() {
        return manager;
    }
}
