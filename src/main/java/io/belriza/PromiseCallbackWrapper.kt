/*
 * The incoming value is ignored and future.get() is read instead, which blocks if that future is
 * not yet done.
 */
package io.belriza

import java.util.concurrent.Future

/**
 * Resolves the promise with the result of the given future once the future it is registered
 * with resolves (so a transformed future hands on its transformed result).
 */
internal class PromiseCallbackWrapper(private val promise: Promise<Any?>, private val future: Future<*>) : Promise<Any?> {
    override fun resolve(value: Any?) {
        promise.resolve(future.get())
    }
}
