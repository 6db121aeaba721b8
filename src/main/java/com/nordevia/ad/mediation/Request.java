/*
 * Base of every queued request: subclasses parse the raw Envelope and deliver the typed result,
 * while this class keeps markers, cancel and delivered flags, the owning queue and the Finisher
 * that links requests sharing a cache key. Queue and Finisher notifications do nothing until those
 * are attached. compareTo orders by the sequence the queue assigns, so earlier requests sort
 * first.
 */
package com.nordevia.ad.mediation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A request of the {@link RequestQueue}: method, url and error listener; ordered by sequence.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /**
     * Hears how a request ended, for the requests that wait on the same cache key.
     */
    public interface Finisher {
        void dispatchResult(Request<?> request, Response<?> response);

        void dispatchNext(Request<?> request);
    }

    public final int method;
    public final String url;
    public final Response.ErrorListener errorListener;
    /**
     * Synchronized because the network thread adds markers as well.
     */
    public final List<String> markers = Collections.synchronizedList(new ArrayList<String>());
    public Object tag;
    public int sequence;
    public volatile String status;
    /**
     * Null until set; notifyEvent and finish skip the queue while it is.
     */
    public RequestQueue requestQueue;
    /**
     * Volatile so a cancel on one thread is seen by the network thread's isCanceled check.
     */
    public volatile boolean canceled;
    public volatile boolean delivered;
    public volatile Finisher finisher;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        // GET (0) and -1 key by url alone; other methods are prefixed, e.g. POST to "/a" gives
        // "1-/a", so a POST never reads a GET's entry.
        return method == 0 || method == -1 ? url : method + "-" + url;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean shouldCache() {
        return true;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void beginDelivery() {
        delivered = true;
    }

    public void attach(Finisher finisher) {
        this.finisher = finisher;
    }

    public void notifyEvent(int event) {
        if (requestQueue != null) {
            requestQueue.notifyEvent(this, event);
        }
    }

    public void notifyResult(Response<?> response) {
        // Read once into a local so a concurrent attach cannot change it between the check and the
        // call.
        Finisher current = finisher;
        if (current != null) {
            current.dispatchResult(this, response);
        }
    }

    public void notifyNext() {
        Finisher current = finisher;
        if (current != null) {
            current.dispatchNext(this);
        }
    }

    public void finish(String marker) {
        addMarker(marker);
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }

    /**
     * Empty by default; HttpUrlNetwork iterates this map, so overrides must return a map, not
     * null.
     */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /**
     * A null body makes method -1 a GET in HttpUrlNetwork.
     */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return null;
    }

    @Deprecated
    public byte[] getPostBody() {
        // Forwards to getBody, so overriding getBody changes both.
        return getBody();
    }

    @Deprecated
    public String getPostBodyContentType() {
        return getBodyContentType();
    }

    public abstract Response<T> parseNetworkResponse(Envelope response);

    public abstract void deliver(T response);

    /**
     * Without an error listener the error is dropped.
     */
    public void deliver(HttpError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        // Integer.compare avoids the overflow that subtracting sequences could cause.
        return Integer.compare(sequence, other.sequence);
    }
}
