/*
 * Checks the request queue end to end against a NetTestServer: a started RequestQueue built on a
 * MemoryCache and an HttpUrlNetwork sends JSON requests and delivers their results. add gives each
 * request a tag and a listener that records its result by name, or notes when delivery happened
 * off the main thread. Tests can therefore check both the value and the thread it arrived on.
 * Tests cover JSON object and array replies, errors for bad bodies and HTTP codes, same-key
 * requests that wait for the first answer and then read the cache, and cancelling by tag or
 * filter.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    NetTestServer server;
    RequestQueue queue;
    final Map<String, Object> results = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new NetTestServer();
        server.routes.put("/obj", new String[]{"200", null, "{\"a\":1}"});
        server.routes.put("/arr", new String[]{"200", null, "[1,2]"});
        // The queue is started here and stopped in tearDown, so each test has its own running
        // queue.
        queue = new RequestQueue(new MemoryCache(8), new HttpUrlNetwork(5000));
        queue.start();
    }

    @After
    public void tearDown() {
        queue.stop();
        server.server.stop(0);
    }

    <T> Request<T> add(String name, BaseRequest<T> request, Object tag) {
        request.setTag(tag);
        // The listener stores off main in place of the result when called on another thread, so an
        // assertion on the value also proves where it was delivered.
        request.mListener = result -> results.put(name, Looper.myLooper() == Looper.getMainLooper() ? result.toString() : "off main");
        return queue.add(request);
    }

    JsonObjectRequest object(String path) {
        // The error listener stores the error under the path, so successes and errors share the
        // results map.
        return new JsonObjectRequest(server.url(path), null, error -> results.put(path, error));
    }

    @Test
    public void jsonAnswersReachListenersOnMainThread() throws Exception {
        List<Integer> events = new CopyOnWriteArrayList<>();
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        queue.addEventListener((request, event) -> events.add(event));
        queue.addFinishedListener(finished::add);
        add("obj", object("/obj"), null);
        add("arr", new JsonArrayRequest(server.url("/arr"), null, null), null);
        // The wait needs both requests finished and ten events in all before the results are read.
        NetTestServer.await(() -> finished.size() == 2 && events.size() == 10);
        assertEquals("{\"a\":1}", results.get("obj"));
        assertEquals("[1,2]", results.get("arr"));
        // containsAll checks the event kinds that must appear, whatever their order.
        assertTrue(events.containsAll(List.of(0, 1, 3, 4, 5)));
    }

    @Test
    public void badBodyAndErrorCodesReachErrorListener() throws Exception {
        server.routes.put("/text", new String[]{"200", null, "not json"});
        server.routes.put("/404", new String[]{"404", null, "{}"});
        server.routes.put("/500", new String[]{"500", null, "{}"});
        for (String path : List.of("/text", "/404", "/500")) add(path, object(path), null);
        NetTestServer.await(() -> results.size() == 3);
        // Unparseable text gives a plain VolleyError, while HTTP 404 and 500 give an HttpError
        // whose detail keeps the status code.
        assertTrue(results.get("/text") instanceof VolleyError);
        assertEquals(404, ((HttpError) results.get("/404")).detail.code);
        assertEquals(500, ((HttpError) results.get("/500")).detail.code);
    }

    @Test
    public void sameKeyWaitsForCacheableAnswerThenCacheServes() throws Exception {
        // max-age=60 makes the answer cacheable, and the closed gate holds the first request at
        // the server, so the next two find a request for that url in flight.
        server.routes.put("/c", new String[]{"200", "max-age=60", "{\"c\":1}"});
        server.gate = new CountDownLatch(1);
        add("first", object("/c"), null);
        add("second", object("/c"), null);
        Object tag = new Object();
        add("canceled", object("/c"), tag);
        // The two later requests wait in the cache dispatcher's pending list under the url key
        // instead of going to the network; the test goes on once both are parked.
        NetTestServer.await(() -> {
            List<Request<?>> waiting = queue.cacheDispatcher.waiting.pending.get(server.url("/c"));
            return waiting != null && waiting.size() == 2;
        });
        // Cancelling the tagged request while it waits means only first and second receive the
        // answer.
        queue.cancelAll(tag);
        server.gate.countDown();
        // Waiting also for currentRequests to empty ensures finished requests are removed before
        // the cache is used.
        NetTestServer.await(() -> results.containsKey("second") && queue.currentRequests.isEmpty());
        assertEquals("{\"c\":1}", results.get("first"));
        assertEquals("{\"c\":1}", results.get("second"));
        assertNull(results.get("canceled"));
        // A later request for /c is served from the cache, so the server still logged a single
        // GET.
        add("third", object("/c"), null);
        NetTestServer.await(() -> results.containsKey("third"));
        assertEquals("GET ", server.received.get("/c"));
    }

    @Test
    public void waitingRequestGoesToTheNetworkAfterAnUncachedAnswer() {
        // An unstarted queue with its own dispatcher lets the test drive the waiting list by hand
        // and read networkQueue without dispatcher threads taking from it.
        RequestQueue unstarted = new RequestQueue(new MemoryCache(8), new HttpUrlNetwork(5000));
        RequestDispatcher dispatcher = new RequestDispatcher(unstarted);
        JsonObjectRequest first = object("/obj");
        JsonObjectRequest second = object("/obj");
        // enqueue returns false for the first request of a key, which proceeds, and true for a
        // second that is parked behind it.
        assertFalse(dispatcher.enqueue(first));
        assertTrue(dispatcher.enqueue(second));
        // A success without cache data releases the parked request to networkQueue instead of
        // answering it.
        dispatcher.dispatchResult(first, Response.success(null, null));
        assertEquals(List.of(second), List.copyOf(unstarted.networkQueue));
    }

    @Test
    public void cancelAllByTagAndByFilterStopsDelivery() throws Exception {
        // With the gate closed both requests are still in flight when cancelled, one by tag and
        // one by a filter matching the request object; after release no listener runs and results
        // stays empty.
        server.gate = new CountDownLatch(1);
        Object tag = new Object();
        add("tagged", object("/obj"), tag);
        Request<?> filtered = add("filtered", object("/arr"), null);
        queue.cancelAll(tag);
        queue.cancelAll(request -> request == filtered);
        server.gate.countDown();
        NetTestServer.await(() -> queue.currentRequests.isEmpty());
        assertTrue(results.isEmpty());
    }
}
