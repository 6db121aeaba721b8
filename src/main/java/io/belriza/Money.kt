package io.belriza

/**
 * An amount in a currency (ISO 4217 code).
 */
data class Money(val amount: Double, val currency: String)
