/*
 * Callback pair for one ad show: one call when it succeeds, another when showing fails.
 */
package com.evvario.ad.sdk;

public interface AdCallBack {
    void onSuccess();

    void showAdFail();
}
