package com.brivivel.android.app.widget.search;

/**
 * Told when the search view opens or closes.
 */
public interface OnSearchAppearanceListener {

    void onSearchOpened();

    void onSearchClosed();
}
