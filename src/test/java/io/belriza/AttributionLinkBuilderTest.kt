/*
 * Checks that buildLink returns the shortener's URL when it gives a non-empty one, and falls back
 * to the full link otherwise. The helper builds the builder with a debug package name, a fixed
 * base URL, a logger that collects messages in errors, the given shortener and a user id promise
 * already resolved to "user-1".
 */
package io.belriza

import android.content.ContextWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

@RunWith(RobolectricTestRunner::class)
class AttributionLinkBuilderTest {
    private val errors = mutableListOf<String>()
    /**
     * Base URL, "/android/", the package without its ".debug" suffix, the user id, then the
     * channel form-encoded: "summer sale&more" becomes "summer+sale%26more".
     */
    private val full = "https://links.example/android/com.example.game/user-1?channel=summer+sale%26more"

    private fun link(channel: String?, shortener: UrlShortener) = runBlocking {
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getPackageName() = "com.example.game.debug"
        }
        AttributionLinkBuilder(context, SdkEnvironment { "https://links.example" }, Logger { message, _ -> errors += message },
            shortener, PromiseFuture().apply { resolve("user-1") }, channel).buildLink()
    }

    @Test
    fun shortUrlWhenShortenerAnswers() {
        val asked = mutableListOf<String>()
        assertEquals("https://s.example/x", link("summer sale&more") { asked += it; CompletableFuture.completedFuture("https://s.example/x") })
        // The shortener is asked once, with the full link.
        assertEquals(listOf(full), asked)
    }

    @Test
    fun fullLinkWhenShortenerFailsTimesOutOrAnswersEmpty() {
        var waited = 0L
        assertEquals(full, link("summer sale&more") { CompletableFuture.failedFuture(IOException()) })
        assertEquals(full, link("summer sale&more") {
            object : CompletableFuture<String>() {
                /**
                 * Overrides the timed get, records how long the builder was willing to wait, then
                 * times out.
                 */
                override fun get(timeout: Long, unit: TimeUnit): String { waited = unit.toMillis(timeout); throw TimeoutException() }
            }
        })
        assertEquals(full, link("summer sale&more") { CompletableFuture.completedFuture("") })
        // With no channel the link has no query part; a null answer from the shortener also falls
        // back.
        assertEquals("https://links.example/android/com.example.game/user-1", link(null) { CompletableFuture.completedFuture(null) })
        assertEquals(5_000L, waited)
        // Only two of the four fallbacks write to the logger.
        assertEquals(2, errors.size)
    }
}
