/*
 * Reads an int or boolean from a named SharedPreferences file opened in the given mode; the
 * default is returned when the key is absent.
 */
package com.nordevia.ad.mediation;

import android.content.Context;

public class PrefsReader {

    public static int getInt(Context context, String name, String key, int defaultValue, int mode) {
        return context.getSharedPreferences(name, mode).getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue, int mode) {
        return context.getSharedPreferences(name, mode).getBoolean(key, defaultValue);
    }
}
