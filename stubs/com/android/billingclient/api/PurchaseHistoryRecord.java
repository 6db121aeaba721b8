/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient): a past purchase: its token and its purchase data as JSON.
 */
package com.android.billingclient.api;

public final class PurchaseHistoryRecord {
    private final String purchaseToken;
    private final String originalJson;

    /**
     * Unlike the library, token and JSON are set separately.
     */
    public PurchaseHistoryRecord(String purchaseToken, String originalJson) {
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
