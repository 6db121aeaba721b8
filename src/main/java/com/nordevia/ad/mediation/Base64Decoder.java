/*
 * Thin base64 helpers over android.util.Base64: encode writes one line without breaks (NO_WRAP),
 * decode uses the DEFAULT flags.
 */
package com.nordevia.ad.mediation;

import android.util.Base64;

/**
 * Standard base64.
 */
public class Base64Decoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
