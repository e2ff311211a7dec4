package com.bytedance.sdk.openadsdk;

/** Plain stand-in for a feed ad; the stand-in loader never hands one out. */
public interface TTFeedAd extends TTNativeAd {
}
