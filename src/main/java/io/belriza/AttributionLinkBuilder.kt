/*
 * Builds a per-user attribution link from the base URL, the package name and the awaited user id,
 * adding a URL-encoded channel query when one is given. It then tries to shorten that link and
 * returns the long form if shortening fails or gives an empty result.
 */
package io.belriza

import android.content.Context
import android.text.TextUtils
import io.belriza.internal.LinkProvider
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

class AttributionLinkBuilder(private val context: Context, private val environment: SdkEnvironment,  private val logger: Logger, private val urlShortener: UrlShortener, private val userIdFuture: AsyncFuture<*>, private val channel: String?) : LinkProvider {

    suspend override fun buildLink(): String? {
        // debug builds share the link of the release package
        val packageName = context.getPackageName().replace(".debug", "");
        // Suspends until the user id future completes; a null id is rendered as the text null in
        // the path.
        val userId = userIdFuture.await() as String?;

        var link = environment.getBaseUrl() + "/android/$packageName/$userId";

        if (channel != null) {
            try {
                link = "${link}?channel=${URLEncoder.encode(channel, StandardCharsets.UTF_8.name())}";
            } catch (ex: UnsupportedEncodingException) {
                logger.error("Failed to encode channel with utf-8", ex);
            }
        }

        try {
            // Waits at most five seconds; a timeout or any other failure is caught below and the
            // long link is returned.
            val shortUrl = urlShortener.shorten(link).get(5L, TimeUnit.SECONDS) as String?;

            if (!TextUtils.isEmpty(shortUrl)) {
                return shortUrl;
            }
        } catch (ex: Throwable) {
            logger.error("Failed to shorten url", ex);
        }

        return link;
    }

}
