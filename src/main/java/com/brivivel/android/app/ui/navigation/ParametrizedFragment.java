package com.brivivel.android.app.ui.navigation;

/**
 * Marks a fragment that reads its {@link ContentParams} from its arguments.
 */
public interface ParametrizedFragment<P extends ContentParams> {
}
