/*
 * Takes any object, including null, and returns without using it.
 */
package io.belriza.http

/**
 * Where the interceptor chain hands each of its entries; it changes nothing.
 */
object Interceptor {
    fun intercept(interceptor: Any?) {
    }
}
