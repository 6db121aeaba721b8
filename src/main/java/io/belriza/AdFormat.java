/*
 * Types the ad format argument of forwarded ad impressions.
 */
package io.belriza;

public enum AdFormat {
}
