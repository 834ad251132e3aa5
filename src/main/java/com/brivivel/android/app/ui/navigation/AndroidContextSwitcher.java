/*
 * Host operations that navigation needs: build a fragment from a class name and arguments, then
 * show it with a transition and an optional request code.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.ui.navigation.transition.TransitionParams;

interface AndroidContextSwitcher {

    BaseFragment createFragment(String className, Bundle extras);

    void showFragment(BaseFragment fragment, TransitionParams transitionParams, Integer requestCode);
}
