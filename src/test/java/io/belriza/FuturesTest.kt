/*
 * Checks the SDK's three future types: FutureAsyncAdapter over a CompletableFuture, PromiseFuture
 * resolved by hand, and TransformedFuture mapping another future's value. get and await give the
 * value, and awaitOrNull gives null if nothing arrives within its timeout. Promise callbacks
 * receive one value whether they were registered before or after it arrived. Each test runs in
 * runBlocking with a 10-second JUnit timeout, so a hanging await fails the test instead of
 * stalling the run.
 */
package io.belriza

import android.app.Activity
import android.os.Looper
import io.belriza.http.HttpRequest
import io.belriza.http.HttpResponse
import io.belriza.http.InterceptorChain
import io.belriza.timer.Ticker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class FuturesTest {
    private class Results : Promise<Any?> {
        /**
         * Keeps every value passed in, so a test can see how many times it was resolved.
         */
        val values = mutableListOf<Any?>()
        override fun resolve(value: Any?) { values += value }
    }

    @Test(timeout = 10000)
    fun adapterGetsAwaitsAndTimesOut() = runBlocking {
        val adapter = FutureAsyncAdapter(CompletableFuture.completedFuture("v"), BelriZaSdkNoOp())
        assertEquals("v", adapter.get())
        assertEquals("v", adapter.await())
        // A future that never completes gives null after 10 ms instead of blocking.
        assertNull(FutureAsyncAdapter(CompletableFuture<String>(), BelriZaSdkNoOp()).awaitOrNull(10, MILLISECONDS))
        val promise = Results()
        adapter.registerPromiseCallback(promise)
        // The adapter's callback gets a PromiseObject, not the raw "v".
        assertTrue(promise.values.single() is PromiseObject)
    }

    @Test(timeout = 10000)
    fun promiseFutureResolvesCallbacksAndTimesOut() = runBlocking {
        val future = PromiseFuture()
        val early = Results()
        future.registerPromiseCallback(early)
        assertNull(future.awaitOrNull(10, MILLISECONDS))
        future.resolve("first")
        // The second resolve is ignored, and the first value stays.
        future.resolve("second")
        val late = Results()
        // Registered after resolving, it is called at once with that value.
        future.registerPromiseCallback(late)
        assertEquals(listOf("first"), early.values)
        assertEquals(listOf("first"), late.values)
        assertEquals("first", future.await())
        assertEquals("first", future.awaitOrNull(10, MILLISECONDS))
    }

    @Test(timeout = 10000)
    fun transformedFutureAppliesTransform() = runBlocking {
        val wrapped = PromiseFuture()
        // The transform runs on the wrapped value, so 2 becomes 20.
        val transformed = TransformedFuture(wrapped) { (it as Int) * 10 }
        val promise = Results()
        transformed.registerPromiseCallback(promise)
        assertNull(transformed.awaitOrNull(10, MILLISECONDS))
        wrapped.resolve(2)
        // This callback gets the transformed value itself.
        assertEquals(listOf(20), promise.values)
        assertEquals(20, transformed.get())
        assertEquals(20, transformed.await())
        assertEquals(20, transformed.awaitOrNull(10, MILLISECONDS))
    }
}
