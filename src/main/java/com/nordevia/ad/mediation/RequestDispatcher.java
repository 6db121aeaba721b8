/*
 * Coalesces requests that share a cache key so only one runs while duplicates wait. enqueue either
 * claims the key or stages the request. When the running request finishes, dispatchResult gives an
 * unexpired cached response to all staged requests; otherwise dispatchNext sends the next staged
 * one to the network queue. The pending map is only touched under this object's lock.
 */
package com.nordevia.ad.mediation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

public class RequestDispatcher implements Request.Finisher {
    public final RequestListener handler;
    public final TaskQueueThread host;
    public final RequestQueue delegate;
    public final BlockingQueue<Request<?>> queue;
    /**
     * A null value means the key is claimed with nothing staged; a list holds the waiting requests
     * in arrival order.
     */
    public final Map<String, List<Request<?>>> pending = new HashMap<>();

    public RequestDispatcher(TaskQueueThread host, BlockingQueue<Request<?>> queue, RequestListener handler) {
        this.delegate = null;
        this.handler = handler;
        this.host = host;
        this.queue = queue;
    }

    public RequestDispatcher(RequestQueue queue) {
        this.delegate = queue;
        this.handler = queue.getResponseDelivery();
        this.host = null;
        this.queue = null;
    }

    @Override
    public void dispatchResult(Request<?> request, Response<?> response) {
        // Without an unexpired cache entry the waiters cannot share this result, so they are
        // released one at a time.
        if (response.cacheEntry != null && !response.cacheEntry.isExpired()){
            //cacheable response
            String cacheKey = request.getCacheKey();

            List<Request<?>> waitingRequests;
            synchronized(this){
                // Removing the list frees the key, so the next enqueue starts afresh; delivery
                // runs outside the lock.
                waitingRequests = pending.remove(cacheKey);
            }
            if (waitingRequests != null){
                if (Log2.enabled){
                    Log2.logCount(StringDecoder2.decode("", ""),
                            waitingRequests.size(), cacheKey);
                }
                for (Request<?> waiting : waitingRequests) {
                    this.handler.deliver(waiting, response);
                }
            }
        } else {
            //non cacheable response
            dispatchNext(request);
        }
    }

    @Override
    public synchronized void dispatchNext(Request<?> request){
        String cacheKey = request.getCacheKey();
        List<Request<?>> waitingRequests = pending.remove(cacheKey);
        if (waitingRequests != null && !waitingRequests.isEmpty()) {
            if (Log2.enabled) {
                Log2.logCount(StringDecoder2.decode("", ""),
                        waitingRequests.size(), cacheKey);
            }
            // Example: for [B, C], B is sent and [C] is put back so the key stays claimed; an
            // empty or missing list drops the key instead.
            Request<?> nextRequest = waitingRequests.remove(0);
            pending.put(cacheKey, waitingRequests);
            nextRequest.attach(this);
            if (delegate != null){
                delegate.enqueueNetwork(nextRequest);
            } else if (host != null && queue != null){
                try {
                    queue.put(nextRequest);
                } catch (InterruptedException e) {
                    Log2.logError(StringDecoder2.decode("", ""), e.toString());
                    Thread.currentThread().interrupt();
                    host.shutdown();
                }
            }
        }
    }

    public synchronized boolean enqueue(Request<?> request){
        String cacheKey = request.getCacheKey();
        // A present key, even mapped to null, means a request is in flight: this one is staged and
        // true tells the caller not to send it.
        if (pending.containsKey(cacheKey)){
            List<Request<?>> stagedRequests = pending.get(cacheKey);
            if (stagedRequests == null){
                stagedRequests = new ArrayList<>();
            }
            request.addMarker(StringDecoder2.decode("", ""));
            stagedRequests.add(request);
            pending.put(cacheKey, stagedRequests);
            if (Log2.enabled){
                Log2.logDebug(StringDecoder2.decode("", ""), cacheKey);
            }
            return true;
        } else {
            // Claims the key; false tells the caller to send this request itself.
            pending.put(cacheKey, null);
            request.attach(this);
            if (Log2.enabled){
                Log2.logDebug(StringDecoder2.decode("", ""), cacheKey);
            }
            return false;
        }
    }
}
