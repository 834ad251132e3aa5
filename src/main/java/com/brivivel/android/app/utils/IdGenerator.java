/*
 * Gives each distinct key a sequential long id starting at 0 and returns the same id for a
 * repeated key. Entries are never removed, so the map size is always the next free id. Keys "a",
 * "b", "a" get 0, 1, 0.
 */
package com.brivivel.android.app.utils;

import java.util.HashMap;
import java.util.Map;

public class IdGenerator<K> {

    private final Map<K, Long> ids = new HashMap<>();

    public long getId(K key) {
        Long id = ids.get(key);
        if (id == null) {
            id = (long) ids.size();
            ids.put(key, id);
        }
        return id;
    }
}
