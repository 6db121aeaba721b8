/*
 * The listener type that registerAttributionListener accepts, returning a subscription.
 */
package io.belriza;

public interface AttributionListener {
}
