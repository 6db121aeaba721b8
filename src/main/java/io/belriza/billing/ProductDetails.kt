/*
 * Pairs a product's sku with its price as an amount and a currency.
 */
package io.belriza.billing

import io.belriza.Money

data class ProductDetails(val sku: String, val price: Money)
