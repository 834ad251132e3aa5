/*
 * Contract for a list of items paired with a cursor string.
 */
package com.brivivel.android.app.data;

import java.util.List;

public interface Streamable<T> {

    List<T> getItems();

    String getCursor();

}
