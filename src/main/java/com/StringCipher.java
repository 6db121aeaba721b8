/*
 * Reads the given bytes as UTF-8 text; the key is ignored, so decrypting twice with different keys
 * returns identical strings.
 */
package com;

import java.nio.charset.StandardCharsets;

/**
 * Text helper for hidden strings. It decodes nothing: it hands back the data argument as text,
 * unchanged.
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
