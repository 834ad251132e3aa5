/*
 * Contract for a feature that exposes a list of SearchableItem entries.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.items.SearchableItem;

import java.util.List;

public interface SearchableFeature<T extends SearchableItem> {

    List<T> getSearchableItems();

}
