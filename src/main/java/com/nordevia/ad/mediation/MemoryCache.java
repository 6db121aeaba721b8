/*
 * An access-ordered LinkedHashMap does the eviction; get and put are synchronized on the cache so
 * several network threads can share it.
 */
package com.nordevia.ad.mediation;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link Cache} in memory that drops the least recently used entries past {@code maxEntries}.
 */
public class MemoryCache implements Cache {
    public final int maxEntries;
    /**
     * The true flag orders by access, so a get moves the entry to the newest end.
     */
    public final Map<String, Entry> entries = new LinkedHashMap<String, Entry>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Entry> eldest) {
            // e.g. with maxEntries 32, putting a 33rd distinct key drops the entry least recently
            // read or written.
            return size() > maxEntries;
        }
    };

    public MemoryCache(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    @Override
    public synchronized Entry get(String key) {
        return entries.get(key);
    }

    @Override
    public synchronized void put(String key, Entry entry) {
        entries.put(key, entry);
    }
}
