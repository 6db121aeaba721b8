/*
 * Static helpers that read answer headers into a charset and into a Cache.Entry. parseCacheHeaders
 * prefers Cache-Control and falls back to the Date and Expires pair. parseLong and parseDate map
 * bad input to 0, which leaves an entry already expired.
 */
package com.nordevia.ad.mediation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Reads the charset and the cache rules of an answer from its headers.
 */
public class HttpHeaderParser {

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        // A null map or missing Content-Type falls back to the default; e.g. "text/html;
        // charset=utf-8" yields "utf-8".
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // Limit 2 keeps any '=' inside the value; a parameter without '=' gives one part
                // and is skipped.
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return defaultCharset;
    }

    /**
     * Builds the cache entry of an answer: Cache-Control max-age (plus stale-while-revalidate) or
     * else Expires against Date. Null when the answer must not be cached (no-cache, no-store).
     */
    public static Cache.Entry parseCacheHeaders(Envelope response) {
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long softExpire = 0;
        long finalExpire = 0;
        // HttpUrlNetwork stores headers in a case-insensitive TreeMap, so this lookup matches any
        // casing the server sent.
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            long maxAge = 0;
            long staleWhileRevalidate = 0;
            for (String token : cacheControl.split(",")) {
                // Lowercased so "MAX-AGE=60" matches as well.
                token = token.trim().toLowerCase(Locale.US);
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // Either directive forbids caching outright, even when max-age came earlier in
                    // the list.
                    return null;
                } else if (token.startsWith("max-age=")) {
                    // substring(8) skips "max-age="; a bad number reads 0.
                    maxAge = parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    staleWhileRevalidate = parseLong(token.substring(23));
                }
            }
            // e.g. max-age=60, stale-while-revalidate=30: soft expiry is now + 60000 ms and hard
            // expiry now + 90000 ms. Without max-age both equal now, so the entry is stale at
            // once.
            softExpire = now + maxAge * 1000;
            finalExpire = softExpire + staleWhileRevalidate * 1000;
        } else {
            long serverDate = parseDate(headers.get("Date"));
            long serverExpires = parseDate(headers.get("Expires"));
            // Uses the server's own Date, so device clock skew does not matter; e.g. Expires five
            // minutes after Date gives now + 300000 ms. A missing or earlier Expires leaves both
            // times 0.
            if (serverDate > 0 && serverExpires >= serverDate) {
                softExpire = now + (serverExpires - serverDate);
                finalExpire = softExpire;
            }
        }
        // The entry is built even when no expiry was found; with times 0 it is returned but
        // already expired.
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.responseHeaders = headers;
        return entry;
    }

    public static long parseLong(String value) {
        try {
            // Trimmed first, so " 60" parses; overflow or non-digits give 0.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseDate(String value) {
        if (value == null) {
            return 0;
        }
        // A new format per call because SimpleDateFormat is not thread-safe; the pattern is the
        // HTTP date form read in GMT.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            // Unparseable dates read 0, which the caller treats as absent.
            return 0;
        }
    }
}
