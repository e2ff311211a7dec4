package com.bytedance.sdk.openadsdk;

/** Plain stand-in for the ad SDK's constants. */
public final class TTAdConstant {
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
