/*
 * A single-method interface, so a lambda can map one result to another.
 */
package io.belriza

/**
 * Turns a future's result into another value.
 */
fun interface ResultTransformer {
    fun transform(result: Any?): Any?
}
