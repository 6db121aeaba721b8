/*
 * Writes one int or boolean into a named SharedPreferences file; apply() saves to disk in the
 * background, so the call returns before the write is stored.
 */
package com.nordevia.ad.mediation;

import android.content.Context;

public class PrefsWriter {

    public static void putInt(Context context, String name, String key, int value, int mode) {
        context.getSharedPreferences(name, mode).edit().putInt(key, value).apply();
    }

    public static void putBoolean(Context context, String name, String key, boolean value, int mode) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }
}
