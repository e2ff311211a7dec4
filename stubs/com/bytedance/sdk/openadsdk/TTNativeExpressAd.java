package com.bytedance.sdk.openadsdk;

/** Plain stand-in for an express ad; no member of it is called. */
public interface TTNativeExpressAd {
}
