/*
 * The listener type that registerDeepLinkListener accepts, returning a subscription.
 */
package io.belriza;

public interface DeepLinkListener {
}
