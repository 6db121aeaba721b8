/*
 * The listener type registered for retargeting parameters, returning a subscription.
 */
package io.belriza;

public interface RetargetingParametersListener {
}
