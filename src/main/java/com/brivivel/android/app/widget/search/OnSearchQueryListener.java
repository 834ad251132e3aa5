package com.brivivel.android.app.widget.search;

/**
 * Told when the search query changes and when the search is submitted.
 */
public interface OnSearchQueryListener {

    void onSearchQueryChanged(String newQuery);

    void onStartSearch(String query);
}
