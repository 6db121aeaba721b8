/*
 * Covers the no-op SDK that BelriZaSdkBuilder returns, the activity lifecycle tracker, ClaimSet's
 * limit of two claims, the HTTP request and response builders with an empty interceptor chain, and
 * Ticker. The no-op SDK answers every future and listener registration with a fixed or no-op
 * object. The HTTP checks pin the builder defaults and which status codes count as success. The
 * Ticker check runs on Robolectric's main looper and advances its clock instead of waiting.
 */
package io.belriza

import android.app.Activity
import android.os.Looper
import io.belriza.http.HttpRequest
import io.belriza.http.HttpResponse
import io.belriza.http.InterceptorChain
import io.belriza.timer.Ticker
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class BelriZaSdkTest {
    /**
     * Records, by name and in order, which lifecycle methods reach it.
     */
    private class RecordingSdk : BelriZaSdkNoOp() {
        val calls = mutableListOf<String>()
        override fun onActivityResumed(activity: Activity) { calls += "resumed" }
        override fun onActivityPaused(activity: Activity) { calls += "paused" }
    }

    @Test
    fun builderGivesNoOpSdk() {
        val sdk = BelriZaSdkBuilder(RuntimeEnvironment.getApplication(), "key")
            .setCustomUserId("player").setInactivityTimeFrame(30).build()
        // Even with a custom user id and time frame set, the build gives the no-op SDK:
        // attribution resolves to AttributionResponseNoOp and the test group to 1.
        assertTrue(sdk.attribution.get() is AttributionResponseNoOp)
        assertEquals(1, sdk.testGroupId.get())
        assertEquals("", sdk.userId.get()) // a hidden string, left blank
        // Every listener registration, even one with a null listener, gives back a
        // SubscriptionNoOp.
        assertTrue(listOf(sdk.registerAttributionListener(null), sdk.registerDeepLinkListener(null),
            sdk.registerPreliminaryRetargetingParametersListener(null), sdk.registerRetargetingParametersListener(null))
            .all { it is SubscriptionNoOp })
        var resolved: Any? = null
        // The future never completes, yet the promise is resolved before toPromise returns, and
        // with a PromiseObject.
        sdk.toPromise(CompletableFuture<Any>(), object : Promise<Any> { override fun resolve(value: Any) { resolved = value } })
        assertTrue(resolved is PromiseObject)
    }

    @Test
    fun trackerReportsResumedActivityAndForwardsToHeldSdk() {
        val tracker = ActivityLifecycleTracker()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker)
        val replaced = RecordingSdk()
        val held = RecordingSdk()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), tracker.resumedActivity)
        controller.pause()
        // The tracker keeps the last resumed activity, which is still set after that activity
        // pauses.
        assertSame(controller.get(), tracker.resumedActivity)
        assertEquals(listOf("resumed", "paused"), held.calls)
        assertEquals(emptyList<String>(), replaced.calls)
    }

    @Test
    fun claimSetTakesTwoClaims() {
        val claims = ClaimSet()
        claims.addClaim("a")
        claims.addClaim("b")
        // Claims come back in the order they were added.
        assertEquals(listOf("a", "b"), claims.toList())
        assertThrows(IllegalStateException::class.java) { claims.addClaim("c") }
    }

    @Test
    fun httpBuildersAndEmptyInterceptorChain() {
        // A builder given only a URL makes a GET with no headers and a null body.
        val get = HttpRequest.RequestBuilder("https://api.example/e").build()
        assertEquals(HttpRequest.HttpMethod.GET, get.method)
        assertEquals(emptyMap<String, String>(), get.headers)
        assertNull(get.body)
        val post = HttpRequest.RequestBuilder("https://api.example/e").withMethod(HttpRequest.HttpMethod.POST)
            .withHeaders(mapOf("a" to "b")).withBody("{}").build()
        assertEquals(listOf(HttpRequest.HttpMethod.POST, mapOf("a" to "b"), "{}"), listOf(post.method, post.headers, post.body))
        val response = HttpResponse.ResponseBuilder(post).withStatusCode(299).withMessage("OK").withBody("x").build()
        // 299 with message "OK" counts as successful.
        assertEquals(listOf(299, "OK", "x", true), listOf(response.statusCode, response.message, response.body, response.isSuccessful()))
        // -1 stands for setting no status code at all. That case, 199 and 300 are all
        // unsuccessful, so 199 and 300 fall outside the success range while 299 falls inside it.
        assertEquals(listOf(false, false, false), listOf(-1, 199, 300).map {
            HttpResponse.ResponseBuilder(post).apply { if (it >= 0) withStatusCode(it) }.build().isSuccessful()
        })
        val chain = InterceptorChain(emptyList<Any>())
        // With no interceptors, both directions hand back the very same objects.
        assertSame(post, chain.interceptRequest(post))
        assertSame(response, chain.interceptResponse(response))
    }

    @Test
    fun tickerTicksOnMainThreadUntilCancelled() {
        val ticks = mutableListOf<Long>()
        val loopers = mutableSetOf<Looper?>()
        val ticker = Ticker()
        // Each tick passes the elapsed time in milliseconds: 1000, 2000 and 3000 over the first
        // three seconds.
        ticker.start(1000) { ticks += it; loopers += Looper.myLooper() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        ticker.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(listOf(1000L, 2000L, 3000L), ticks)
        // After cancel, another three seconds bring no tick, and every tick ran on the main
        // looper.
        assertEquals(setOf(Looper.getMainLooper()), loopers)
    }
}
