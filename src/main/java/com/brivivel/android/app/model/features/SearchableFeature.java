package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.items.SearchableItem;

import java.util.List;

/**
 * Feature whose items the global search looks through.
 */
public interface SearchableFeature<T extends SearchableItem> {

    List<T> getSearchableItems();

}
