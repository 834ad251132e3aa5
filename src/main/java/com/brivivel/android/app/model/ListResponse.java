package com.brivivel.android.app.model;

import java.util.Collections;
import java.util.List;

/**
 * Result of the backend methods that return a plain list: {"items": [...]}.
 */
public class ListResponse<T> {

    public List<T> items = Collections.emptyList();

    public List<T> getItems() {
        return items;
    }
}
