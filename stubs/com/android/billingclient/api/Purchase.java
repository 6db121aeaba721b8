/*
 * Stand-in for the Google Play Billing Library (com.android.billingclient): a purchase: the products bought, its token and quantity.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class Purchase {
    private final List<String> skus;
    private final String purchaseToken;
    private final int quantity;

    /**
     * The library's constructor parses purchase JSON and a signature instead.
     */
    public Purchase(List<String> skus, String purchaseToken, int quantity) {
        this.skus = new ArrayList<>(skus);
        this.purchaseToken = purchaseToken;
        this.quantity = quantity;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(skus);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getQuantity() {
        return quantity;
    }
}
