/*
 * Receives a payload on success, or an error as a message and code, optionally with a timestamp,
 * or as a whole error response.
 */
package com.nordevia.ad.mediation;

public interface ResponseListener {
    void onSuccess(Payload payload);

    void onError(String message, int code);

    void onError(long timestamp, String message, int code);

    void onError(ErrorResponse errorResponse);
}
