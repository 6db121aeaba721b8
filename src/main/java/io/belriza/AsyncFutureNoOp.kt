/*
 * Reports itself done and uncancellable, and routes await, the timed wait and promise registration
 * through get(), so subclasses decide the value.
 */
package io.belriza

import java.util.concurrent.TimeUnit

/**
 * A future that is done from the start: subclasses give only get().
 */
abstract class AsyncFutureNoOp<V> : AsyncFuture<V> {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false

    override fun isCancelled(): Boolean = false

    override fun isDone(): Boolean = true

    override suspend fun await(): V = get()

    override suspend fun awaitOrNull(timeout: Long, unit: TimeUnit): V? = get(timeout, unit)

    /**
     * The promise is resolved at once, on the caller's thread.
     */
    override fun registerPromiseCallback(promise: Promise<V>) = promise.resolve(get())
}
