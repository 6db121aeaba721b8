/*
 * Contravariant in V, so a promise of a supertype accepts narrower results.
 */
package io.belriza

/**
 * Receives the result of a future.
 */
interface Promise<in V> {
    fun resolve(value: V)
}
