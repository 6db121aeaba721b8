/*
 * Shares one Gson instance; fromJson turns any runtime parse error into null, so callers must
 * check the result.
 */
package com.nordevia.ad.mediation;

import com.google.gson.Gson;

/**
 * JSON over Gson; unreadable text gives null.
 */
public class JsonParser {
    public static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String text, Class<T> type) {
        try {
            // Null text also gives null from Gson rather than an exception.
            return GSON.fromJson(text, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
