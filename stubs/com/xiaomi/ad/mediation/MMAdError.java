package com.xiaomi.ad.mediation;

/** Stand-in for the Xiaomi mimo ad SDK's error: a code and a message. */
public class MMAdError {
    public static final int ERROR_NO_SLOT = 1;
    public static final int ERROR_RENDER = 2;
    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage=" + errorMessage + "}";
    }
}
