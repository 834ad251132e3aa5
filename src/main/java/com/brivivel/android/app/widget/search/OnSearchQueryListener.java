/*
 * Callbacks for a changed search query and a started search.
 */
package com.brivivel.android.app.widget.search;

public interface OnSearchQueryListener {

    void onSearchQueryChanged(String newQuery);

    void onStartSearch(String query);
}
