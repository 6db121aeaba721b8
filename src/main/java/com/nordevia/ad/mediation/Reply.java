/*
 * Top-level reply object whose only field is the payload.
 */
package com.nordevia.ad.mediation;

/**
 * The server's reply: its payload's data is base64 text of a {@link Payload} in JSON.
 */
public class Reply {
    public Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
