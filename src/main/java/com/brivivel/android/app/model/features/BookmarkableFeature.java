/*
 * Feature that exposes a list of bookmarkable items along with its name.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.data.Bookmarkable;

import java.util.List;

public interface BookmarkableFeature<T extends Bookmarkable> {

    List<T> getBookmarkableItems();

    String name();

}
