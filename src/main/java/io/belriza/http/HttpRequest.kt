/*
 * Describes a request that only RequestBuilder can create, since the constructor is private; each
 * setter returns the same builder so calls chain before build.
 */
package io.belriza.http

import java.util.Collections

class HttpRequest private constructor(
    val url: String,
    val headers: Map<String, String>,
    val method: HttpMethod,
    val body: String?
) {
    internal class RequestBuilder(private val url: String) {
        /**
         * Skipped setters leave these defaults: no headers, GET, null body.
         */
        private var headers: Map<String, String> = emptyMap()
        private var method: HttpMethod = HttpMethod.GET
        private var body: String? = null

        fun withMethod(connectionMethod: HttpMethod): RequestBuilder {
            this.method = connectionMethod
            return this
        }

        fun withBody(body: String?): RequestBuilder {
            this.body = body
            return this
        }

        fun withHeaders(headers: Map<String, String>): RequestBuilder {
            // Wraps the caller's map as a read-only view instead of copying it, so later changes
            // to that map still show in built requests.
            this.headers = Collections.unmodifiableMap(headers)
            return this
        }

        fun build(): HttpRequest {
            return HttpRequest(url, headers, method, body)
        }

    }

    enum class HttpMethod(private val label: String) { POST("POST"), GET("GET") }
}
