/*
 * Completes once through resolve(), using a one-count latch as the done flag and the object's
 * monitor to tie that flag to the callback list. A promise registered before completion is queued
 * and called once the result is set; one registered afterwards is called at once. get() blocks on
 * the latch, and the timed get() throws when the wait runs out.
 */
package io.belriza

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A future completed by resolving it with its result; promises registered before that are
 * resolved then, later ones at once.
 */
internal abstract class FutureBase : AsyncFuture<Any>, Promise<Any> {
    private val done = CountDownLatch(1)
    private val callbacks = mutableListOf<Promise<Any>>()
    @Volatile
    private var result: Any? = null

    /**
     * Only the first result counts.
     */
    override fun resolve(value: Any) {
        // Callbacks are copied and cleared inside the lock but called outside it, so a promise
        // that registers again cannot deadlock or change the list mid-iteration.
        val pending = synchronized(this) {
            // A second resolve returns here without touching the result or the callbacks.
            if (done.count == 0L) return
            result = value
            done.countDown()
            callbacks.toList().also { callbacks.clear() }
        }
        pending.forEach { it.resolve(value) }
    }

    override fun registerPromiseCallback(promise: Promise<Any>) {
        synchronized(this) {
            if (done.count > 0L) {
                callbacks.add(promise)
                return
            }
        }
        // Runs outside the lock; the latch reached zero only after the result was set, so the
        // result is non-null here.
        promise.resolve(result!!)
    }

    override fun get(): Any {
        done.await()
        return result!!
    }

    override fun get(timeout: Long, unit: TimeUnit): Any {
        if (!done.await(timeout, unit)) {
            // A timeout gives an exception, never null.
            throw TimeoutException()
        }
        return result!!
    }

    override fun isDone(): Boolean = done.count == 0L

    override fun isCancelled(): Boolean = false

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = false
}
