/*
 * Takes its flag from outside, so several callbacks can share one flag and only the first of them
 * resumes the continuation; later results are dropped.
 */
package io.belriza

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with the first result only; the flag records that it was resumed.
 */
internal class ResumeCallback<V>(private val resumed: AtomicBoolean, private val continuation: Continuation<V>) : Promise<V> {
    override fun resolve(value: V) {
        if (resumed.compareAndSet(false, true)) {
            continuation.resume(value)
        }
    }
}
