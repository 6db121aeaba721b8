/*
 * Bridges FutureBase's callback registration into coroutines. await suspends until its
 * ResumeCallback fires, and awaitOrNull returns null if the timeout expires first.
 */
package io.belriza

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class PromiseFuture : FutureBase() {

    override suspend fun await(): Any = suspendCancellableCoroutine { continuation ->
        registerPromiseCallback(
            ResumeCallback(
                AtomicBoolean(),
                continuation
            )
        )
    }

    override suspend fun awaitOrNull(timeout: Long, unit: TimeUnit): Any? = withTimeoutOrNull(unit.toMillis(timeout)) {
        await()
    }
}
