/*
 * Runs a local HTTP server on the loopback address for the network tests and answers each path
 * from the routes table the test fills. Every request's method and body are logged in received
 * before the gate latch is awaited. A test can therefore hold answers back while it inspects
 * queued work, then release them with countDown. await pumps the paused Robolectric main looper
 * until a condition holds, because replies are delivered on that looper.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The tests' own HTTP server on this machine: answers per path {code, Cache-Control, body}. */
class NetTestServer {
    /**
     * Each value is {status code, Cache-Control or null, body}, and the path must be present
     * before a request to it arrives.
     */
    final Map<String, String[]> routes = new ConcurrentHashMap<>();
    /**
     * Per path, entries of the form METHOD body, joined with | in arrival order.
     */
    final Map<String, String> received = new ConcurrentHashMap<>();
    /**
     * Starts with a count of 0 so replies go out at once; a test swaps in a latch of 1 to stall
     * them.
     */
    volatile CountDownLatch gate = new CountDownLatch(0);
    final HttpServer server;

    NetTestServer() throws Exception {
        // Port 0 lets the system pick a free port, which url reads back; binding to loopback keeps
        // the server local to this machine.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached pool lets several requests wait on the gate at once without blocking one
        // another.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
    }

    String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        // merge appends to an existing entry with |, so two calls to one path read e.g. POST
        // body|GET with the second body empty.
        received.merge(path, exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), (a, b) -> a + "|" + b);
        try {
            gate.await();
        } catch (InterruptedException ignored) {
        }
        String[] answer = routes.get(path);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A null Cache-Control leaves the header out, so the reply carries no caching rule.
        if (answer[1] != null) exchange.getResponseHeaders().set("Cache-Control", answer[1]);
        byte[] body = answer[2].getBytes(StandardCharsets.UTF_8);
        // -1 tells HttpServer that no body follows, so an empty body is sent as a reply without
        // content; otherwise the length is fixed in advance.
        exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Runs the paused main looper until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 5 ms for up to 10 s, idling the main looper each round so posted deliveries
        // run; the assertion fails the test once time is up.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
