/*
 * Wraps the ad SDK's static setup. init builds a config from the app id and the app_name string
 * and passes it to TTAdSdk.init. get returns the manager that TTAdSdk holds.
 */
package com.jalvolin.goodluck.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the ad SDK's manager; MyApplication initialises it at start.
 */
public final class TTAdManagerHolder {

    /**
     * Private, so the class is only used through its static methods.
     */
    private TTAdManagerHolder() {
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("YOUR_TT_APP_ID")
                .appName(context.getString(com.jalvolin.goodluck.R.string.app_name))
                .build());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
