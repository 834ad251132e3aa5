/*
 * Marker interface with no members that ties a fragment to its ContentParams type.
 */
package com.brivivel.android.app.ui.navigation;

public interface ParametrizedFragment<P extends ContentParams> {
}
