/*
 * Selects the integration kind passed to integrateWithAppLovin.
 */
package io.belriza;

public enum AppLovinIntegrationType {
}
