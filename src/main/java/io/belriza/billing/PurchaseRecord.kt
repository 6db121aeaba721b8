package io.belriza.billing

/**
 * A purchase: its skus, token and quantity, and the purchase data it was read from.
 */
data class PurchaseRecord(val skus: List<String>, val token: String, val quantity: Int, val data: String)
