/*
 * Wraps a plain Future as an AsyncFuture, passing cancellation, status and blocking gets straight
 * to it, and lets coroutines wait on it without blocking their own thread.
 */
package io.belriza

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class FutureAsyncAdapter(
    private val future: Future<*>,
    private val sdk: BaseBelriZaSdk
) : AsyncFuture<Any?> {

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return future.cancel(mayInterruptIfRunning)
    }

    override fun isCancelled(): Boolean {
        return future.isCancelled()
    }

    override fun isDone(): Boolean {
        return future.isDone()
    }

    override fun get(): Any? {
        return future.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        return future.get(timeout, unit)
    }

    suspend override fun await(): Any? {
        // The blocking get runs on the IO dispatcher, so the calling coroutine's thread stays free
        // while waiting.
        return withContext(Dispatchers.IO) {
            get()
        }
    }

    suspend override fun awaitOrNull(timeout: Long, unit: TimeUnit): Any? {
        return withContext(Dispatchers.IO) {
            try {
                get(timeout, unit)
            } catch (e: TimeoutException) {
                null
            }
        }
    }

    override fun registerPromiseCallback(promise: Promise<Any?>) {
        sdk.toPromise(future, promise)
    }
}
