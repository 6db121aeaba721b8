/*
 * Selects where a user id comes from for integrations that take one.
 */
package io.belriza;

public enum UserIdSource {
}
