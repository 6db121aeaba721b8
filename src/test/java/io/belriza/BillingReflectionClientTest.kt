/*
 * Checks BillingReflectionClient, set up for billing version 4, against the billing stub. The stub
 * answers on the calling thread, so each callback has run before the query call returns. Products
 * and purchases exist only once a test adds them to the client's BillingClient.
 */
package io.belriza

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import io.belriza.billing.ProductDetails
import io.belriza.billing.ProductType
import io.belriza.billing.PurchaseRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillingReflectionClientTest {
    private val client by lazy {
        BillingReflectionClient(BelriZaSdkNoOp(), RuntimeEnvironment.getApplication(), Logger { _, _ -> }, BillingSupport.BillingVersion.V4)
    }

    /**
     * All given SKUs go into one purchase record with token "token" and quantity 1; the result
     * stays null unless the callback runs before the query returns.
     */
    private fun details(type: ProductType, vararg skus: String): List<ProductDetails>? {
        var result: List<ProductDetails>? = null
        client.querySkuDetails(type, listOf(PurchaseRecord(skus.toList(), "token", 1, "")), { result = it })
        return result
    }

    private fun history(type: String) = runBlocking { client.queryPurchaseHistory(type) }

    @Test
    fun skuDetailsGiveMoneyFromMicros() {
        client.billingClient().addSkuDetails(SkuDetails("gems", "inapp", 990_000, "USD"))
        client.billingClient().addSkuDetails(SkuDetails("vip", "subs", 4_990_000, "EUR"))
        // 990,000 micros give 0.99; "vip" is a subscription, so an in-app query leaves it out.
        assertEquals(listOf(ProductDetails("gems", Money(0.99, "USD"))), details(ProductType.INAPP, "gems", "vip"))
    }

    @Test
    fun purchaseHistoryGivesTokenAndJson() {
        client.billingClient().addPurchaseHistoryRecord("inapp", PurchaseHistoryRecord("token", "{\"sku\":\"gems\"}"))
        assertEquals(listOf("token" to "{\"sku\":\"gems\"}"), history("inapp"))
        client.billingClient().addPurchaseHistoryRecord("inapp", null)
        // With a null record in the history, the whole result is null.
        assertNull(history("inapp"))
    }

    @Test
    fun toPurchasesReadsSkusTokenAndQuantity() {
        val record = client.toPurchases(listOf(Purchase(listOf("gems", "coins"), "token", 2))).single()
        assertEquals(listOf(listOf("gems", "coins"), "token", 2), listOf(record.skus, record.token, record.quantity))
    }

    @Test
    fun nothingAddedGivesEmptyLists() {
        // With nothing added, both queries give empty lists, not null.
        assertEquals(emptyList<ProductDetails>(), details(ProductType.INAPP, "gems"))
        assertEquals(emptyList<Pair<String, String>>(), history("inapp"))
    }
}
