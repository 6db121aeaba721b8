/*
 * Wraps another AsyncFuture so that await, awaitOrNull and both get variants pass the value
 * through the transformer. Cancellation and status checks go straight to the wrapped future.
 */
package io.belriza

import java.util.concurrent.TimeUnit

/**
 * Future that delegates everything to wrapped future but applies transform to the result.
 */
internal class TransformedFuture(private val wrapped: AsyncFuture<*>, private val transformer: ResultTransformer) :
    AsyncFuture<Any?> {
    override suspend fun await(): Any? {
        val result = wrapped.await()
        return transformer.transform(result)
    }

    override suspend fun awaitOrNull(timeout: Long, unit: TimeUnit): Any? {
        val result = wrapped.awaitOrNull(timeout, unit)
        // Unlike the other readers, a null here, as returned on timeout, skips the transformer
        // entirely.
        return if (result != null) transformer.transform(result) else null
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean =
        wrapped.cancel(mayInterruptIfRunning)

    override fun get(): Any? {
        val result = wrapped.get()
        return transformer.transform(result)
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        val result = wrapped.get(timeout, unit)
        return transformer.transform(result)
    }

    override fun isCancelled(): Boolean = wrapped.isCancelled

    override fun isDone(): Boolean = wrapped.isDone

    override fun registerPromiseCallback(promise: Promise<Any?>) {
        // The caller's promise is registered on the wrapped future inside a PromiseCallbackWrapper
        // that also holds this future.
        wrapped.registerPromiseCallback(PromiseCallbackWrapper(promise, this))
    }
}
