// Stand-in for the HN union ad SDK (com.hn.union.ad.sdk): why an ad failed.
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    private final String message;

    public HNAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HNAdError{" + message + "}";
    }
}
