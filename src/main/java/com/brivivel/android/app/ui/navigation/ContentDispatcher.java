/*
 * Routes SwitcherParams to the screen-opening logic for their content type.
 */
package com.brivivel.android.app.ui.navigation;

public interface ContentDispatcher {

    <P extends ContentParams> void dispatch(SwitcherParams<P> params, AndroidContextSwitcher contextSwitcher);
}
