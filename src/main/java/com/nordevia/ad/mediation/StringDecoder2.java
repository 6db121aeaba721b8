/*
 * Offers one static decode call, and its private constructor keeps the class from being
 * instantiated.
 */
package com.nordevia.ad.mediation;

/**
 * Text helper for the hidden strings of this package. It decodes nothing: it hands back the data
 * argument unchanged.
 */
public final class StringDecoder2 {
    private StringDecoder2() {
    }

    /**
     * The key argument is never read.
     */
    public static String decode(String data, String key) {
        return data;
    }
}
