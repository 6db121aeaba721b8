/*
 * Exception for a failed request, built either from an answer with a bad status or from an
 * underlying cause; it records its creation time in milliseconds.
 */
package com.nordevia.ad.mediation;

/**
 * A failed request: {@code detail} holds the server's answer when there was one.
 */
public class HttpError extends Exception {
    public final Envelope detail;
    public final long timestamp = System.currentTimeMillis();

    public HttpError(Envelope detail) {
        this.detail = detail;
    }

    public HttpError(Throwable cause) {
        super(cause);
        // No answer exists when a cause is given, so detail is null and readers must check it.
        this.detail = null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
