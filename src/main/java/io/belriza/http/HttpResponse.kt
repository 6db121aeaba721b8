/*
 * Holds a response tied to its HttpRequest; ResponseBuilder, the only way to create one, gathers
 * status, message and body and passes them to build.
 */
package io.belriza.http

class HttpResponse private constructor(
    val statusCode: Int,
    val message: String?,
    val body: String?,
    private val request: HttpRequest
) {
    /**
     * True for every 2xx code, e.g. 204; the builder's default -1 gives false.
     */
    fun isSuccessful(): Boolean {
        return statusCode in 200..299
    }

    internal class ResponseBuilder(private val request: HttpRequest) {
        private var message: String? = null
        private var body: String? = null
        /**
         * Stays -1 unless withStatusCode is called.
         */
        private var statusCode: Int = -1

        fun withStatusCode(statusCode: Int): ResponseBuilder {
            this.statusCode = statusCode
            return this
        }

        fun withBody(body: String): ResponseBuilder {
            this.body = body
            return this
        }

        fun withMessage(message: String): ResponseBuilder {
            this.message = message
            return this
        }

        fun build(): HttpResponse {
            return HttpResponse(
                statusCode,
                message,
                body,
                request
            )
        }
    }
}
