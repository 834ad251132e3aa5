/*
 * Handles switcher params of one params type through a context switcher.
 */
package com.brivivel.android.app.ui.navigation;

interface SwitcherDispatcher<Params extends ContentParams> {
    void dispatch(SwitcherParams<Params> params, AndroidContextSwitcher contextSwitcher);
}
