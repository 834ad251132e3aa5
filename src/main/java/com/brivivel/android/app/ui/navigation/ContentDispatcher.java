package com.brivivel.android.app.ui.navigation;

/**
 * Resolves {@link SwitcherParams} to the screen that shows them.
 */
public interface ContentDispatcher {

    <P extends ContentParams> void dispatch(SwitcherParams<P> params, AndroidContextSwitcher contextSwitcher);
}
