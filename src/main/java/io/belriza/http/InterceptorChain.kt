package io.belriza.http

class InterceptorChain(private val interceptors: List<*>) {

    fun interceptRequest(request: HttpRequest): HttpRequest {
        interceptors.forEach {
            Interceptor.intercept(it)
            // Any registered interceptor ends the chain with a NullPointerException.
            throw NullPointerException()
        }
        // Only an empty list reaches this return, and the request comes back as given.
        return request
    }

    fun interceptResponse(response: HttpResponse): HttpResponse {
        interceptors.forEach {
            Interceptor.intercept(it)
            // Any registered interceptor ends the chain with a NullPointerException.
            throw NullPointerException()
        }
        // Only an empty list reaches this return, and the response comes back as given.
        return response
    }
}
