/*
 * Runs one request per call on the calling thread: opens a connection, copies headers, picks the
 * verb, writes the body, then reads status, headers and body into an Envelope. Connect and read
 * timeouts share one value. The connection is disconnected on every path, and every failure leaves
 * as HttpError.
 */
package com.nordevia.ad.mediation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A {@link Network} over {@link HttpURLConnection}. An answer outside 2xx is an {@link HttpError}
 * holding it; a failed connection is an {@link HttpError} without one. A header without a name is
 * not sent (it would make a malformed request).
 */
public class HttpUrlNetwork implements Network {
    /**
     * Indexed by Request.getMethod(): 0 GET, 1 POST, 2 PUT, 3 DELETE.
     */
    public static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};
    public final int timeoutMs;

    public HttpUrlNetwork(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    @Override
    public Envelope performRequest(Request<?> request) throws HttpError {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Turns off HttpURLConnection's own caching so only the queue's Cache stores answers.
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                if (!header.getKey().isEmpty()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            byte[] body = request.getBody();
            // Method -1 chooses by body: a null body gives GET, a non-null body POST; any other
            // value indexes METHODS.
            String method = request.getMethod() == -1 ? (body == null ? "GET" : "POST") : METHODS[request.getMethod()];
            connection.setRequestMethod(method);
            // GET and DELETE never write a body, even when the request supplies one.
            if (body != null && (method.equals("POST") || method.equals("PUT"))) {
                connection.setDoOutput(true);
                if (request.getBodyContentType() != null) {
                    // Set after the request headers, so it overrides any Content-Type the request
                    // supplied.
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // Case-insensitive so lookups such as Cache-Control match the server's casing; the
            // status line's null key is dropped.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                if (field.getKey() != null) {
                    // Repeated headers are joined with ", " into one value.
                    headers.put(field.getKey(), String.join(", ", field.getValue()));
                }
            }
            // Codes of 400 and up are read from the error stream, which can be null; read() then
            // gives an empty array.
            Envelope envelope = new Envelope(code, read(code < 400 ? connection.getInputStream() : connection.getErrorStream()), headers);
            // 1xx and 3xx answers are errors as well, carrying their envelope.
            if (code < 200 || code > 299) {
                throw new HttpError(envelope);
            }
            return envelope;
        } catch (IOException e) {
            // Any IOException, a malformed or null URL or a timeout included, becomes an HttpError
            // whose detail is null.
            throw new HttpError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until end of stream; try-with-resources closes the
                // stream afterwards.
                for (int count; (count = stream.read(buffer)) != -1; ) {
                    out.write(buffer, 0, count);
                }
            }
        }
        return out.toByteArray();
    }
}
