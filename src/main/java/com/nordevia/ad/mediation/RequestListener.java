/*
 * Declares three delivery routes: a parsed response, a response followed by a callback, and an
 * error.
 */
package com.nordevia.ad.mediation;

/**
 * Hands answers and errors of requests to their listeners.
 */
public interface RequestListener {
    void deliver(Request<?> request, Response<?> response);

    void deliver(Request<?> request, Response<?> response, Runnable callback);

    void deliver(Request<?> request, HttpError error);
}
