/*
 * Wraps either a parsed result with its cache entry or an error. The private constructor and its
 * two factories set exactly one side: success leaves the error null, error leaves the result and
 * cache entry null. Listener and ErrorListener are the callback shapes for each outcome.
 */
package com.nordevia.ad.mediation;

/**
 * A parsed answer, or the error in its place. {@code fromCache} marks a cached answer delivered
 * while the request still goes to the network for a fresh one.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(HttpError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final HttpError error;
    /**
     * Mutable, unlike the other fields; the cache thread sets it after parsing a cached answer
     * that still needs a refresh.
     */
    public boolean fromCache = false;

    private Response(T result, Cache.Entry cacheEntry, HttpError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(HttpError error) {
        return new Response<>(null, null, error);
    }

    /**
     * Success is judged by the absent error alone, so a success holding a null result still
     * counts.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
