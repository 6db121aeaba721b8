/*
 * Opens preference files and runs blocks on them while holding the preferences object's monitor.
 */
package io.belriza.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Shared preferences used as a store; reads and writes of one file run one at a time.
 */
object SharedPrefsCache {
    @JvmStatic
    fun open(context: Context, name: String, mode: Int): SharedPreferences = context.getSharedPreferences(name, mode)

    @JvmStatic
    fun <T> withIO(preferences: SharedPreferences, block: SharedPreferences.() -> T): T = synchronized(preferences) {
        preferences.block()
    }

    /**
     * Gives what the factory restores from the file or creates and stores in it.
     */
    @JvmStatic
    fun getOrCreate(context: Context, name: String, mode: Int, factory: (SharedPreferences) -> Any): Any =
        withIO(open(context, name, mode), factory)
}
