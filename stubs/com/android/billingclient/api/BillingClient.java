/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient): a client over a store
 * that holds no products and no purchases until a test's own call adds them. Queries answer at
 * once, on the calling thread.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's abstract BillingClient, made through newBuilder, this class needs no
 * startConnection: each query reports OK, where the library gives SERVICE_DISCONNECTED before
 * connecting.
 */
public final class BillingClient {
    private final List<SkuDetails> skuDetails = new ArrayList<>();
    private final List<String> historyTypes = new ArrayList<>();
    private final List<PurchaseHistoryRecord> history = new ArrayList<>();

    /** Offers a product (a test's own call). */
    public synchronized void addSkuDetails(SkuDetails details) {
        skuDetails.add(details);
    }

    /** Records a past purchase of the given product type (a test's own call). */
    public synchronized void addPurchaseHistoryRecord(String skuType, PurchaseHistoryRecord record) {
        historyTypes.add(skuType);
        history.add(record);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        synchronized (this) {
            for (SkuDetails details : skuDetails) {
                if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResult.OK), found);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> found = new ArrayList<>();
        synchronized (this) {
            for (int i = 0; i < history.size(); i++) {
                if (historyTypes.get(i).equals(skuType)) {
                    found.add(history.get(i));
                }
            }
        }
        listener.onPurchaseHistoryResponse(new BillingResult(BillingResult.OK), found);
    }
}
