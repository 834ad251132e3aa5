package com.brivivel.android.app.model.features.items;

import java.util.List;

/**
 * Item the search matches against the texts it returns.
 */
public interface SearchableItem {

    List<String> searchBy();

}
