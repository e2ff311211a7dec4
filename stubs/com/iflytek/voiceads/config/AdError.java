package com.iflytek.voiceads.config;

/** Plain stand-in for the native-ad SDK's error. */
public class AdError {
    public static final int NO_AD = 70200;
    private final int errorCode;
    private final String errorDescription;

    public AdError(int errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
