/*
 * The value that the SDK's retargeting parameters future resolves to.
 */
package io.belriza;

public interface RetargetingParameters {
}
