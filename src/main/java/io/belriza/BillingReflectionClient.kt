/*
 * Drives the Android billing client library entirely through reflection. It creates runtime
 * proxies for the library's listener interfaces and converts the returned objects into
 * ProductDetails, PurchaseRecord and token/JSON pairs. Product lookup builds SkuDetailsParams
 * through the library's builder and passes a proxy listener to querySkuDetailsAsync, which hands
 * the mapped list to the consumer. Purchase history is turned into a suspend call by handing the
 * continuation to PurchaseHistoryListener. Every call goes through billingClient() and logger()
 * from the base class.
 */
package io.belriza

import android.content.Context
import androidx.core.util.Consumer
import io.belriza.billing.ProductDetails
import io.belriza.billing.ProductType
import io.belriza.billing.PurchaseRecord
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.coroutines.suspendCoroutine

class BillingReflectionClient(belriZaSdk: BaseBelriZaSdk, context: Context, logger: Logger, val billingVersion: BillingSupport.BillingVersion) : BillingClientBase(belriZaSdk, context, logger) {

    override fun querySkuDetails(
        productType: ProductType,
        purchases: List<PurchaseRecord>,
        consumer: Consumer<List<ProductDetails>?>
    ) {
        // Class.forName throws ClassNotFoundException when the library class is absent, and this
        // happens before the try block, so the exception reaches the caller.
        val listenerClass =
            Class.forName("com.android.billingclient.api.SkuDetailsResponseListener")
        val listenerLoader = listenerClass.classLoader
        // Every call on the proxy lands here, but only onSkuDetailsResponse with a non-null
        // argument array is acted on; its second argument holds the details list.
        val handler: InvocationHandler = object : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<Any?>?): Any {
                if (method != null && args != null && method.name == "onSkuDetailsResponse") {
                    val response = args[1]
                    // only accept the response if it is a list without null entries
                    val list = if (response is List<*>) {
                        // For example, [a, null] filters to [a], and since 1 is not 2 the list
                        // becomes null, so the consumer receives null rather than a partial list.
                        response.filterIsInstance<Any>().takeIf { it.size == response.size }
                    } else {
                        null
                    }
                    try {
                        // A failure in getSku, parseMoney or the consumer itself is caught and
                        // logged, and the consumer is not called with a partial result.
                        val iterable = list?.map { skuDetails ->
                            val sku = skuDetails::class.java.getMethod("getSku").invoke(skuDetails) as String
                            ProductDetails(sku, parseMoney(skuDetails))
                        }
                        consumer.accept(iterable)
                    } catch (ex: Exception) {
                        logger().error("Unable to obtain product detail: ${billingVersion.name}", ex)
                    }
                }
                return ""
            }
        }
        // The proxy implements only the listener interface and is defined in that interface's own
        // class loader.
        val listener = Proxy.newProxyInstance(listenerLoader, arrayOf(listenerClass), handler)
        val builderClass = billingClient()::class.java
        try {
            val params = buildSkuDetailsParams(productType.type, purchases)
            // getMethod needs the exact parameter types, so the lookup uses the runtime class of
            // the built params and the listener interface.
            builderClass.getMethod("querySkuDetailsAsync", params::class.java, listenerClass).invoke(billingClient(), params, listener)
        } catch (ex: TypeCastException) {
            logger().error("Failed to fetch IAP purchase details: ${billingVersion.name}", ex)
        }
    }

    /**
     * The skus of all purchase records are flattened into one list, with duplicates kept. Each
     * setter's return value replaces builder, so the chain keeps working even if a setter returns
     * a new builder object.
     */
    private fun buildSkuDetailsParams(productType: String, skus: List<PurchaseRecord>): Any {
        val skuList = skus.flatMap { it.skus }
        val builderClazz = Class.forName("com.android.billingclient.api.SkuDetailsParams")
        val builderFactoryMethod = builderClazz.getMethod("newBuilder")
        var builder = builderFactoryMethod.invoke(builderClazz)
        val setSkusMethod = builder::class.java.getMethod("setSkusList", List::class.java)
        builder = setSkusMethod.invoke(builder, skuList)
        val setTypeMethod = builder::class.java.getMethod("setType", String::class.java)
        builder = setTypeMethod.invoke(builder, productType)
        val buildMethod = builder::class.java.getMethod("build")
        return buildMethod.invoke(builder) as Any
    }

    /**
     * The price arrives in micros, and toAmount converts it before it is paired with the currency
     * code.
     */
    private fun parseMoney(skuDetails: Any): Money {
        val priceAmountMicros =
            skuDetails::class.java.getMethod("getPriceAmountMicros").invoke(skuDetails) as Long
        val amount =
            toAmount(priceAmountMicros)
        val currency =
            skuDetails::class.java.getMethod("getPriceCurrencyCode").invoke(skuDetails) as String
        return Money(amount, currency)
    }

    /**
     * Suspends until PurchaseHistoryListener resumes the continuation with the token/JSON pairs or
     * with null.
     */
    override suspend fun queryPurchaseHistory(productType: String): List<Pair<String, String>>? =
        suspendCoroutine { cont ->
            val builderClass = billingClient()::class.java
            val listenerClass = Class.forName("com.android.billingclient.api.PurchaseHistoryResponseListener")
            val listenerLoader = listenerClass.classLoader
            val handler: InvocationHandler = PurchaseHistoryListener(cont, this)
            val listener = Proxy.newProxyInstance(listenerLoader, arrayOf(listenerClass), handler)
            builderClass.getMethod("queryPurchaseHistoryAsync", String::class.java, listenerClass)
                .invoke(billingClient(), productType, listener)
        }

    override fun toPurchases(purchases: List<Any>): List<PurchaseRecord> {
        return purchases.map {
            val getSkusMethod = it::class.java.getMethod("getSkus")
            val getTokenMethod = it::class.java.getMethod("getPurchaseToken")
            val getQuantityMethod = it::class.java.getMethod("getQuantity")
            val rawSkus = getSkusMethod.invoke(it)
            // fall back to no skus unless the result is a list of strings only
            val skus = (if (rawSkus is List<*>) {
                // For example, ["a", 1] filters to ["a"], and since 1 is not 2 the record falls
                // back to an empty sku list.
                rawSkus.filterIsInstance<String>().takeIf { strings -> strings.size == rawSkus.size }
            } else {
                null
            }) ?: emptyList()
            val token = getTokenMethod.invoke(it) as String
            val quantity = getQuantityMethod.invoke(it) as Int
            PurchaseRecord(skus, token, quantity, purchases.toString())
        }
    }

}
