/*
 * Handles every call on the proxy that stands in for the billing library's purchase history
 * listener. It maps each history record to a pair of purchase token and original JSON, then
 * resumes the waiting coroutine with that list.
 */
package io.belriza

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaseHistoryListener(private val continuation: Continuation<List<Pair<String, String>>?>, private val client: BillingReflectionClient) :
    InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        if (method != null && args != null && method.name == "onPurchaseHistoryResponse") {
            try {
                val response = args[1]
                // only accept the response if it is a list without null entries
                val list: List<Any>? = if (response is List<*>) {
                    response.filterIsInstance<Any>().takeIf { it.size == response.size }
                } else {
                    null
                }
                val items = list?.map { o ->
                    val purchaseToken =
                        o::class.java.getMethod("getPurchaseToken").invoke(o)
                    val originalJson = o::class.java.getMethod("getOriginalJson")
                        .invoke(o)
                    Pair<String, String>(purchaseToken as String, originalJson as String)
                }
                // The early return skips the resume(null) below, because a continuation may be
                // resumed only once.
                continuation.resume(items)
                return null
            } catch (ex: Exception) {
                client.logger().error("Unable to obtain purchase history,V4", ex)
            }
        }
        // Reached for any other proxy call or after extraction threw, and the coroutine then
        // receives null.
        continuation.resume(null)
        return null
    }
}
