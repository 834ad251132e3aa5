/*
 * Any type that exposes its contents as a list of items.
 */
package com.brivivel.android.app.model.features;

import java.util.List;

public interface HasItems<T> {

    List<T> getItems();

}
