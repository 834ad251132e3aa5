/*
 * Helpers that package ContentParams into fragment arguments under one fixed key.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class ContentSwitcherCompat {

    /**
     * Arguments key under which every wrapped ContentParams is stored; fragments must read their
     * params from this key.
     */
    static final String CONTENT_PARAMS = "content_params";

    private ContentSwitcherCompat() {
    }

    /**
     * Creates the fragment by reflection through the no-argument constructor, so the class needs
     * an accessible one. Failures become an IllegalStateException.
     */
    public static <F extends Fragment> F asFragment(ContentParams params, Class<F> fragmentClass) {
        final F fragment;
        try {
            fragment = fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Can't create fragment " + fragmentClass, e);
        }
        fragment.setArguments(asArguments(params));
        return fragment;
    }

    static Bundle asArguments(ContentParams params) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(CONTENT_PARAMS, params);
        return arguments;
    }
}
