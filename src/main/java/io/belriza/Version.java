/*
 * Returned for the SDK version and for the app version at install.
 */
package io.belriza;

public interface Version {
}
