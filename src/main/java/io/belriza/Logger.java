/*
 * Receives error reports, each with a message and the throwable behind it.
 */
package io.belriza;

public interface Logger {
    void error(String message, Throwable throwable);
}
