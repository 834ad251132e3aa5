/*
 * Callbacks for a search field being opened and being closed.
 */
package com.brivivel.android.app.widget.search;

public interface OnSearchAppearanceListener {

    void onSearchOpened();

    void onSearchClosed();
}
