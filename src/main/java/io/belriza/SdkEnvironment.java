/*
 * Provides the base URL string that the SDK builds its backend calls from.
 */
package io.belriza;

/**
 * The backend the SDK talks to.
 */
public interface SdkEnvironment {
    String getBaseUrl();
}
