/*
 * A subscription with no state, usable as the return value of a registration.
 */
package io.belriza;

public class SubscriptionNoOp implements Subscription {
}
