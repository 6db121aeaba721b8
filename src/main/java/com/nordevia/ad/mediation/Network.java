/*
 * Blocking call used by NetworkDispatcher; failures arrive as HttpError.
 */
package com.nordevia.ad.mediation;

/**
 * Performs a request and gives back the raw answer.
 */
public interface Network {
    Envelope performRequest(Request<?> request) throws HttpError;
}
