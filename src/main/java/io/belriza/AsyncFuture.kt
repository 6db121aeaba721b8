/*
 * Extends the standard future with a suspending await, a timed suspending wait and a push-style
 * callback through a promise.
 */
package io.belriza

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * A future that can also be awaited from a coroutine or handed a promise to resolve.
 */
interface AsyncFuture<V> : Future<V> {
    suspend fun await(): V

    /**
     * Gives null when the result does not come within the timeout.
     */
    suspend fun awaitOrNull(timeout: Long, unit: TimeUnit): V?

    fun registerPromiseCallback(promise: Promise<V>)
}
