/*
 * Groups billing support types, here the enum of billing library API versions.
 */
package io.belriza

object BillingSupport {
    /**
     * The billing library API a client speaks.
     */
    enum class BillingVersion {
        V4
    }
}
