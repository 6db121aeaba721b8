/*
 * Gives subclasses the billing client, the logger and a micros-to-amount converter, and leaves to
 * them querying product details and purchase history and turning raw purchases into records.
 */
package io.belriza

import android.content.Context
import androidx.core.util.Consumer
import com.android.billingclient.api.BillingClient
import io.belriza.billing.ProductDetails
import io.belriza.billing.ProductType
import io.belriza.billing.PurchaseRecord

/**
 * Reads products and purchases from the billing library for the SDK.
 */
abstract class BillingClientBase(belriZaSdk: BaseBelriZaSdk, context: Context, private val logger: Logger) {
    /**
     * Created once per instance and handed out by billingClient(), so every query shares the same
     * client.
     */
    private val billingClient = BillingClient()

    fun billingClient(): BillingClient = billingClient

    fun logger(): Logger = logger

    /**
     * Billing prices are in millionths of the currency unit.
     */
    fun toAmount(micros: Long): Double = micros / 1_000_000.0

    /**
     * Results come back through the consumer rather than as a return value, and the list it
     * receives may be null.
     */
    abstract fun querySkuDetails(productType: ProductType, purchases: List<PurchaseRecord>, consumer: Consumer<List<ProductDetails>?>)

    abstract suspend fun queryPurchaseHistory(productType: String): List<Pair<String, String>>?

    abstract fun toPurchases(purchases: List<Any>): List<PurchaseRecord>
}
