package com.brivivel.android.app.data;

import java.util.List;

/**
 * One chunk of a list the backend returns piece by piece; {@link #getCursor()} asks for the next chunk.
 */
public interface Streamable<T> {

    List<T> getItems();

    String getCursor();

}
