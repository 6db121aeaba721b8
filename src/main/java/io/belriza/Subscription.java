/*
 * Returned by each listener registration on the SDK.
 */
package io.belriza;

public interface Subscription {
}
