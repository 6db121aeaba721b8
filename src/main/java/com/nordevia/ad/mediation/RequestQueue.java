package com.nordevia.ad.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    /**
     * Number of network request dispatcher threads to start.
     */
    public static final int DEFAULT_THREAD_POOL_SIZE = 4;

    /**
     * Request event types to report to event listeners.
     *
     * @see RequestEventListener
     */
    public interface RequestEvent {
        /**
         * A request is being added to the RequestQueue.
         */
        int EVENT_QUEUED = 0;

        int EVENT_CACHE_LOOKUP = 1;

        int EVENT_CACHE_HIT = 2;

        int EVENT_NETWORK_REQUEST = 3;

        int EVENT_NETWORK_RESPONSE = 4;

        /**
         * Request processing is finished.
         */
        int EVENT_FINISHED = 5;
    }

    /**
     * Callback interface for request events.
     *
     * @see #addEventListener(RequestEventListener)
     * @see #removeEventListener(RequestEventListener)
     */
    public interface RequestEventListener {
        /**
         * Notifies event listener when a {@code Request} events.
         *
         * @param request   The request the event concerns.
         * @param event     Request event type.
         */
        void onRequestEvent(Request<?> request, int event);
    }

    /**
     * Callback interface for completed requests.
     *
     * @see #addFinishedListener(RequestFinishedListener)
     * @see #removeFinishedListener(RequestFinishedListener)
     */
    @Deprecated
    public interface RequestFinishedListener<T> {
        /**
         * Called when a request has finished processing.
         */
        void onRequestFinished(Request<T> request);
    }

    /**
     * Callback interface for returning true if a request should be canceled.
     */
    public interface RequestFilter {
        /**
         * Give {@link Request} to return a boolean value,
         * {@code true} indicates that cancel, {@code false} indicates that it will not cancel.
         */
        boolean apply(Request<?> request);
    }

    /**
     * Generates sequence numbers for requests.
     */
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    /**
     * Requests added to this queue and not yet finished.
     */
    public final Set<Request<?>> currentRequests = new HashSet<>();

    /**
     * Used to process cached requests.
     */
    public final PriorityBlockingQueue<Request<?>> cacheQueue = new PriorityBlockingQueue<>();

    /**
     * Used to process network requests.
     */
    public final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();

    /**
     * Cache interface that processes requests.
     */
    public final Cache cache;

    /**
     * Network interface for handling requests.
     */
    public final Network network;

    /**
     * Response delivery.
     */
    public final RequestListener delivery;

    /**
     * The cache dispatcher thread.
     */
    public TaskQueueThread cacheDispatcher;

    /**
     * A collection of network dispatchers.
     */
    public final NetworkDispatcher[] networkDispatchers;

    /**
     * List of {@link RequestFinishedListener}.
     */
    public final List<RequestFinishedListener> finishedListeners = new ArrayList<>();

    /**
     * List of {@link RequestEventListener}.
     */
    public final List<RequestEventListener> eventListeners = new ArrayList<>();

    /**
     * Routes a request to the cache queue or the network queue.
     * @param request           Request to be processed.
     */
    public <T> void enqueue(Request<T> request) {
        if (!request.shouldCache()) {
            enqueueNetwork(request);
        } else {
            cacheQueue.add(request);
        }
    }

    public <T> void enqueueNetwork(Request<T> request) {
        networkQueue.add(request);
    }


    /**
     * Create a RequestQueue. Call {@link #start()} to begin processing.
     *
     * @param cache    A Cache to use for persisting content.
     * @param network  Perform all requests through this network.
     */
    public RequestQueue(Cache cache, Network network) {
        this(cache, network, DEFAULT_THREAD_POOL_SIZE);
    }

    /**
     * Call {@link #start()} to begin processing.
     *
     * @param cache             Cache to use for data persistence.
     * @param network           Network interface for performing network requests.
     * @param threadPoolSize    The number of network dispatcher threads to create.
     */
    public RequestQueue(Cache cache, Network network, int threadPoolSize) {
        this(cache, network, threadPoolSize, new CallbackDispatcher(new Handler(Looper.getMainLooper())));
    }

    /**
     * Call {@link #start()} to begin processing.
     *
     * @param cache             Cache to use for data persistence.
     * @param network           Network interface for performing network requests.
     * @param threadPoolSize    The number of network dispatcher threads to create.
     * @param delivery          A response that executes a callback for a network request
     */
    public RequestQueue(Cache cache, Network network, int threadPoolSize, RequestListener delivery) {
        this.cache = cache;
        this.network = network;
        this.networkDispatchers = new NetworkDispatcher[threadPoolSize];
        this.delivery = delivery;
    }

    /**
     * Returns a sequential number for setting the request order.
     */
    public int getSequenceNumber() {
        return sequenceGenerator.incrementAndGet();
    }

    /**
     * Returns the {@link Cache} interface.
     */
    public Cache getCache() {
        return cache;
    }


    /**
     * Cancels all current requests for which the filter returns true.
     *
     * @param filter 请求过滤器.
     */
    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }


    /**
     * Cancel all requests with specified tags.
     *
     * @param tag 请求相关联TAG
     */
    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return request.getTag() == tag;
            }
        });
    }

    /**
     * Add a {@code Request} to the Requests request queue to handle further processing.
     */
    public <T> Request<T> add(Request<T> request) {
        // Set the Request queue responsible for the current request.
        request.setRequestQueue(this);

        // Add the currently processed request to a collection.
        // Track the request so it can be cancelled.
        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        // Set the request order.
        request.setSequence(getSequenceNumber());
        request.addMarker(StringDecoder.decode("", ""));

        // If the request is not cached, it is added directly to the network request queue.
        notifyEvent(request, RequestEvent.EVENT_QUEUED);
        enqueue(request);
        return request;
    }


    /**
     * Marks a request as finished: removes it from the current requests and notifies listeners.
     *
     * @param request The finished request.
     */
    public <T> void finish(Request<T> request) {
        // Remove the request from the current requests.
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }

        synchronized (finishedListeners) {
            for (RequestFinishedListener<T> listener : finishedListeners) {
                listener.onRequestFinished(request);
            }
        }

        notifyEvent(request, RequestEvent.EVENT_FINISHED);
    }

    /**
     * Add a callback interface when a request finishes processing.
     *
     * @param listener 回调接口.
     */
    @Deprecated
    public <T> void addFinishedListener(RequestFinishedListener<T> listener) {
        synchronized (finishedListeners) {
            finishedListeners.add(listener);
        }
    }

    /**
     * Adds a request event listener.
     * @param listener 请求事件监听器.
     * @see RequestEventListener
     */
    public void addEventListener(RequestEventListener listener) {
        synchronized (eventListeners) {
            eventListeners.add(listener);
        }
    }

    @Deprecated
    public <T> void removeFinishedListener(RequestFinishedListener<T> listener) {
        synchronized (finishedListeners) {
            finishedListeners.remove(listener);
        }
    }

    /**
     * Removes the added event listener.
     * @param listener  请求事件监听器.
     * @see #addEventListener(RequestEventListener)
     */
    public void removeEventListener(RequestEventListener listener) {
        synchronized (eventListeners) {
            eventListeners.remove(listener);
        }
    }

    /**
     * Notifies the event listeners of the request.
     * @param request       The request.
     * @param eventType     请求处理类型
     * @see RequestEvent
     */
    public void notifyEvent(Request<?> request, int eventType) {
        synchronized (eventListeners) {
            for (RequestEventListener listener : eventListeners) {
                listener.onRequestEvent(request, eventType);
            }
        }
    }

    /**
     * Returns the response delivery.
     */
    public RequestListener getResponseDelivery() {
        return delivery;
    }

    /**
     * Start the dispatcher threads and start processing requests.
     */
    public void start() {
        stop();  // 确保任何当前运行的调度员被停止
        // 创建缓存和网络调度程序并开始它们。
        cacheDispatcher = new TaskQueueThread(cacheQueue, networkQueue, cache, delivery);
        cacheDispatcher.start();

        // 根据线程池大小来创建网络调度程序
        // Create network dispatchers (and their dispatching threads) according to the thread pool size.
        for (int i = 0; i < networkDispatchers.length; i++) {
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, network, cache, delivery);
            networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }
    }



    /**
     * Stop the cache and network dispatch. Use this method if you want to immediately end the dispatch request.
     */
    public void stop() {
        if (cacheDispatcher != null) {
            cacheDispatcher.shutdown();
        }
        for (NetworkDispatcher networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.shutdown();
            }
        }
    }
}
