/*
 * Checks NetworkClient against a NetTestServer whose /api url is set as the LogDispatcher endpoint
 * property before the client is built. Every listener callback appends a line to calls. call waits
 * on the main looper until one more line arrives, so the order of lines matches the order of
 * replies. Tests cover payload decoding in request, the raw payload or error response in
 * requestRaw, replies dropped when there is no listener, and the error codes for bad, failed and
 * unreachable replies.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkClientTest {
    NetTestServer server;
    NetworkClient client;
    final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * All three onError overloads record the same message-plus-code form, so assertions do not
     * depend on which one the client calls.
     */
    final ResponseListener listener = new ResponseListener() {
        public void onSuccess(Payload payload) {
            calls.add("data " + payload.getData());
        }

        public void onError(String message, int code) {
            calls.add(message + " " + code);
        }

        public void onError(long timestamp, String message, int code) {
            calls.add(message + " " + code);
        }

        public void onError(ErrorResponse errorResponse) {
            calls.add(errorResponse.message + " " + errorResponse.code);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new NetTestServer();
        // The property is set before the client exists, and the last test changes it between calls
        // and sees the new address used.
        System.setProperty(LogDispatcher.ENDPOINT_PROPERTY, server.url("/api"));
        client = new NetworkClient(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once, freeing the port each test took.
        server.server.stop(0);
    }

    void answer(int code, String body) {
        server.routes.put("/api", new String[]{String.valueOf(code), null, body});
    }

    void call(boolean raw) throws Exception {
        // Counting before the call lets the wait end on the first new callback, whatever kind it
        // is.
        int count = calls.size();
        if (raw) client.requestRaw(new RequestData("raw"), listener);
        else client.request(new RequestBody("t1"), listener);
        NetTestServer.await(() -> calls.size() > count);
    }

    @Test
    public void requestDecodesPayloadAndRequestRawHandsPayloadOrErrorResponse() throws Exception {
        // request decodes the Base64 data inside the payload and hands on its data field, hello;
        // requestRaw hands on the still-encoded data.
        String data = Base64Decoder.encode("{\"data\":\"hello\"}".getBytes(StandardCharsets.UTF_8));
        answer(200, "{\"payload\":{\"data\":\"" + data + "\"}}");
        call(false);
        call(true);
        // A reply with code and message but no payload reaches onError as denied 7.
        answer(200, "{\"code\":7,\"message\":\"denied\"}");
        call(true);
        assertEquals(List.of("data hello", "data " + data, "denied 7"), calls);
        // request sends a POST with the tag as JSON, while requestRaw sends GETs with no body.
        assertEquals("POST {\"tag\":\"t1\"}|GET |GET ", server.received.get("/api"));
    }

    @Test
    public void withoutListenerEmptyAndPayloadlessRepliesAreDropped() throws Exception {
        List<Request<?>> finished = new CopyOnWriteArrayList<>();
        // With no listener nothing reaches calls, so the wait is on the shared queue's finished
        // listener instead.
        LogDispatcher.getInstance(null).queue.addFinishedListener(finished::add);
        for (String body : List.of("", "{\"payload\":{}}")) {
            answer(200, body);
            int count = finished.size();
            // A null listener must not throw for an empty body or a payload without data; each
            // request still finishes.
            client.request(new RequestBody("t1"), null);
            NetTestServer.await(() -> finished.size() > count);
        }
    }

    @Test
    public void failedRepliesReachOnErrorWithTheirCodes() throws Exception {
        // An empty body and text that is not JSON each report the tag t1 with 100, while a payload
        // without data reports 101 with an empty message.
        for (String body : List.of("", "not json", "{\"payload\":{}}")) {
            answer(200, body);
            call(false);
        }
        answer(500, "{}");
        call(false);
        // The socket is bound to take a free port and closed at the end of the block, leaving an
        // address where connections are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(LogDispatcher.ENDPOINT_PROPERTY, "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort());
        }
        call(false);
        // An HTTP 500 passes its status as the code, and the refused connection gives 2045, both
        // with an empty message.
        assertEquals(List.of("t1 100", "t1 100", " 101", " 500", " 2045"), calls);
    }
}
