/*
 * The value that getPreliminaryRetargetingParameters returns directly, without a future.
 */
package io.belriza;

public interface PreliminaryRetargetingParameters {
}
