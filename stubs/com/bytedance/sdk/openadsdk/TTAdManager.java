package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Plain stand-in for the ad SDK's manager: makes the ad loaders. */
public class TTAdManager {
    final TTAdConfig config;

    TTAdManager(TTAdConfig config) {
        this.config = config;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
