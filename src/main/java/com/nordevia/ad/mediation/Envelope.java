/*
 * Immutable holder that HttpUrlNetwork builds for every answer, error statuses included, before it
 * is parsed or wrapped in HttpError.
 */
package com.nordevia.ad.mediation;

import java.util.Map;

/**
 * A raw answer of the network: status code, body and headers.
 */
public class Envelope {
    public final int code;
    public final byte[] data;
    public final Map<String, String> headers;

    public Envelope(int code, byte[] data, Map<String, String> headers) {
        this.code = code;
        this.data = data;
        this.headers = headers;
    }
}
