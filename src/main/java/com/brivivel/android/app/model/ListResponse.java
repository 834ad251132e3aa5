/*
 * Generic JSON list wrapper whose items start as an empty list until Jackson sets them.
 */
package com.brivivel.android.app.model;

import java.util.Collections;
import java.util.List;

public class ListResponse<T> {

    public List<T> items = Collections.emptyList();

    public List<T> getItems() {
        return items;
    }
}
