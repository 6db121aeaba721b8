/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient): the outcome of a billing call.
 */
package com.android.billingclient.api;

public final class BillingResult {
    /**
     * The library keeps response codes in BillingClient.BillingResponseCode.
     */
    public static final int OK = 0;
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
