/*
 * Worker thread that takes requests from a shared blocking queue one at a time, runs each through
 * the Network, stores cacheable results and hands the result or error to the listener. Network
 * start and end events are sent around each request, and the request's Finisher is told whether
 * waiting requests get this result or should run next. Only shutdown() ends the loop.
 */
package com.nordevia.ad.mediation;

import java.util.concurrent.BlockingQueue;

/**
 * A network thread: performs requests, caches what may be cached and delivers the answers.
 */
public class NetworkDispatcher extends Thread {
    public final BlockingQueue<Request<?>> queue;
    public final Network network;
    public final Cache cache;
    public final RequestListener delivery;
    public volatile boolean quit = false;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache, RequestListener delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void shutdown() {
        quit = true;
        // quit is set before the interrupt so run() sees it when take() throws.
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            try {
                process(queue.take());
            } catch (InterruptedException e) {
                // An interrupt without quit is ignored and the loop keeps taking; on exit the
                // interrupt flag is restored for the thread's owner.
                if (quit) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public void process(Request<?> request) {
        request.addMarker("network-queue-take");
        request.notifyEvent(RequestQueue.RequestEvent.EVENT_NETWORK_REQUEST);
        try {
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                // Cancelled requests still call notifyNext so requests waiting on the same key are
                // released.
                request.notifyNext();
                return;
            }
            Response<?> response = request.parseNetworkResponse(network.performRequest(request));
            // Stored only when the request allows caching and parsing produced an entry;
            // LogDispatcher requests never do.
            if (request.shouldCache() && response.cacheEntry != null) {
                cache.put(request.getCacheKey(), response.cacheEntry);
            }
            // Handed to delivery before notifyResult, so this request's result goes out before
            // waiting duplicates are served.
            delivery.deliver(request, response);
            request.notifyResult(response);
        } catch (HttpError error) {
            delivery.deliver(request, error);
            request.notifyNext();
        } catch (RuntimeException e) {
            Log2.logError("Unhandled exception %s", e);
            delivery.deliver(request, new HttpError(e));
            request.notifyNext();
        } finally {
            // In finally so the response event fires on every path, cancellation included.
            request.notifyEvent(RequestQueue.RequestEvent.EVENT_NETWORK_RESPONSE);
        }
    }
}
