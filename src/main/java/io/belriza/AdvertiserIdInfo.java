/*
 * The result type that the SDK's advertiser id future resolves to.
 */
package io.belriza;

public interface AdvertiserIdInfo {
}
