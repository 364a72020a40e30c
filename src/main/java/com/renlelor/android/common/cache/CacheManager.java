package com.renlelor.android.common.cache;

import java.util.HashMap;
import java.util.Map;

// Keeps response texts in memory by their URL for the life of the process.
public enum CacheManager {

    INSTANCE;

    /**
     * Entries are never removed, and the synchronized methods guard the map across threads.
     */
    private final Map<String, String> values = new HashMap<String, String>();

    public synchronized String get(String url) {
        return values.get(url);
    }

    public synchronized void put(String url, String value) {
        values.put(url, value);
    }
}
