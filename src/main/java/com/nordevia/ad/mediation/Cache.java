/*
 * Key-to-entry store behind the request queue; each entry carries the body, the headers and two
 * absolute expiry times.
 */
package com.nordevia.ad.mediation;

import java.util.Map;

/**
 * Stores answers by cache key.
 */
public interface Cache {

    class Entry {
        public byte[] data;
        /** Time (ms) after which the entry is not served at all. */
        public long ttl;
        /** Time (ms) after which the entry is served but refreshed from the network. */
        public long softTtl;
        public Map<String, String> responseHeaders;

        public boolean isExpired() {
            // ttl is an absolute time, not a duration, so an entry with ttl 0 counts as expired at
            // once.
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            // When softTtl has passed but ttl has not, isExpired is false and refreshNeeded is
            // true.
            return softTtl < System.currentTimeMillis();
        }
    }

    Entry get(String key);

    void put(String key, Entry entry);
}
