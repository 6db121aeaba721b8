/*
 * Lazily created singleton that owns a started RequestQueue with a 32-entry memory cache and a
 * 15-second HTTP network, and turns each send into a String request. The endpoint is read from a
 * system property on every send and the body goes out as UTF-8. The reply text goes to the
 * callback's onSuccess and any failure to onFailure. These requests are never cached.
 */
package com.nordevia.ad.mediation;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the requests of {@link NetworkClient} through a {@link RequestQueue} of its own to the
 * endpoint that the system property {@value #ENDPOINT_PROPERTY} names. Answers come on the main thread.
 */
public class LogDispatcher {
    public static final String ENDPOINT_PROPERTY = "mediation.endpoint";
    public static LogDispatcher instance;
    public final RequestQueue queue;

    public LogDispatcher() {
        queue = new RequestQueue(new MemoryCache(32), new HttpUrlNetwork(15000));
        // Started in the constructor so a request added right after getInstance is already served.
        queue.start();
    }

    /**
     * The context is not used; synchronized so only one queue with its threads is ever made.
     */
    public static synchronized LogDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new LogDispatcher();
        }
        return instance;
    }

    /**
     * @param debug logs the request and its answer
     */
    public void send(HttpMethod method, final Map<String, String> headers, final String body, final boolean debug, final Callbacks.Callback callback) {
        // Read on every call, so changing the property redirects later sends; when it is unset the
        // url is null, HttpUrlNetwork cannot open it and the callback gets onFailure.
        final String url = System.getProperty(ENDPOINT_PROPERTY);
        if (debug) {
            Log2.logDebug("%s %s %s", method, url, body);
        }
        // method.code gives 0 or 1; with GET a body is never written by HttpUrlNetwork.
        queue.add(new Request<String>(method.code, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(HttpError error) {
                if (debug) {
                    Log2.logDebug("%s failed: %s", url, error);
                }
                callback.onFailure(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            public byte[] getBody() {
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public boolean shouldCache() {
                // Off so NetworkDispatcher never stores these replies in the MemoryCache.
                return false;
            }

            @Override
            public Response<String> parseNetworkResponse(Envelope response) {
                // Always read as UTF-8 whatever charset the answer declares, and no cache entry is
                // made.
                return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
            }

            @Override
            public void deliver(String text) {
                if (debug) {
                    Log2.logDebug("%s answered: %s", url, text);
                }
                callback.onSuccess(text);
            }
        });
    }
}
