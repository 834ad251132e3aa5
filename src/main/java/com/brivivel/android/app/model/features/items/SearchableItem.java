/*
 * Exposes the strings an item should be matched against when searching.
 */
package com.brivivel.android.app.model.features.items;

import java.util.List;

public interface SearchableItem {

    List<String> searchBy();

}
