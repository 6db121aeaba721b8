/*
 * Runs a loop that takes requests off the cache queue one at a time and looks each one up in the
 * cache. It then either delivers the cached answer or forwards the request to the network queue,
 * passing it first to the dispatcher built in the constructor. A cached answer that needs a
 * refresh is delivered at once, and the request is still queued for a fresh fetch. shutdown() sets
 * the quit flag and interrupts the blocked take(), which is the only way run() ends.
 */
package com.nordevia.ad.mediation;

import java.util.concurrent.BlockingQueue;

/**
 * The cache thread: serves requests from the cache, sends the others (one per cache key at a time)
 * to the network queue.
 */
public class TaskQueueThread extends Thread {
    public final BlockingQueue<Request<?>> cacheQueue;
    public final BlockingQueue<Request<?>> networkQueue;
    public final Cache cache;
    public final RequestListener delivery;
    public final RequestDispatcher waiting;
    /**
     * Read only when take() is interrupted, so it must be set before interrupt() for the loop to
     * end.
     */
    public volatile boolean quit = false;

    public TaskQueueThread(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, Cache cache, RequestListener delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
        this.waiting = new RequestDispatcher(this, networkQueue, delivery);
    }

    public void shutdown() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            try {
                process(cacheQueue.take());
            } catch (InterruptedException e) {
                // An interrupt without the quit flag is swallowed and the loop keeps waiting; on
                // quit the interrupt status is restored before returning.
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void process(final Request<?> request) throws InterruptedException {
        request.addMarker("cache-queue-take");
        request.notifyEvent(RequestQueue.RequestEvent.EVENT_CACHE_LOOKUP);
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return;
        }
        Cache.Entry entry = cache.get(request.getCacheKey());
        // A missing or expired entry gives null without parsing; otherwise the cached bytes and
        // headers are parsed as if they were a 200 network answer.
        Response<?> response = entry == null || entry.isExpired() ? null
                : request.parseNetworkResponse(new Envelope(200, entry.data, entry.responseHeaders));
        if (response == null || !response.isSuccess()) {
            // When the dispatcher does not take the request, it goes to the network queue; put()
            // blocks while the queue is full.
            if (!waiting.enqueue(request)) {
                networkQueue.put(request);
            }
            return;
        }
        request.notifyEvent(RequestQueue.RequestEvent.EVENT_CACHE_HIT);
        // A fresh entry is the only path that delivers without touching the network.
        if (!entry.refreshNeeded()) {
            delivery.deliver(request, response);
            return;
        }
        response.fromCache = true;
        // If the dispatcher takes the request, only the stale answer is delivered; otherwise
        // delivery also gets a callback that adds the request to the network queue for the fresh
        // fetch.
        if (waiting.enqueue(request)) {
            delivery.deliver(request, response);
        } else {
            delivery.deliver(request, response, new Runnable() {
                @Override
                public void run() {
                    networkQueue.add(request);
                }
            });
        }
    }
}
