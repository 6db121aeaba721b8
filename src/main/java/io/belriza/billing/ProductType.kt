/*
 * INAPP maps to inapp and SUBS to subs, the strings passed to billing queries.
 */
package io.belriza.billing

/**
 * A kind of product, by the billing library's type name.
 */
enum class ProductType(val type: String) {
    INAPP("inapp"),
    SUBS("subs")
}
