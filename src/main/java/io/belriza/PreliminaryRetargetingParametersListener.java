/*
 * The listener type registered for preliminary retargeting parameters, returning a subscription.
 */
package io.belriza;

public interface PreliminaryRetargetingParametersListener {
}
