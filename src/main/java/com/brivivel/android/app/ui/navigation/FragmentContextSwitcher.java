/*
 * Starts screens for a fragment: the fragment's activity backs the shared replace-in-frame path,
 * while intents start from the fragment itself, so a requested result goes to that fragment's
 * onActivityResult rather than only the activity's.
 */
package com.brivivel.android.app.ui.navigation;

import android.content.Intent;
import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseAppFragment;

/**
 * Proxies screen's creation to fragment context
 */
class FragmentContextSwitcher extends BaseContextSwitcher {

    private final BaseAppFragment fragment;

    FragmentContextSwitcher(BaseAppFragment fragment) {
        super(fragment.getBaseActivity());
        this.fragment = fragment;
    }

    @Override
    protected void startIntent(Integer requestCode, Intent intent, Bundle transitionBundle) {
        if (requestCode != null) {
            fragment.startActivityForResult(intent, requestCode, transitionBundle);
        } else {
            fragment.startActivity(intent, transitionBundle);
        }
    }
}
