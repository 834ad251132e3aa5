/*
 * Base for the app's fragments: resolves the host as a BaseActivity, routes closing through the
 * activity's back handling, registers this fragment as the ScrimInsetsFrameLayout inset callback
 * while its view exists, and injects FragmentArgs fields on attach. The remaining methods are
 * default hooks (title, toolbar, navigation, back handling, fullscreen, modal, toolbar placement)
 * that subclasses override.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivivel.android.app.activities.base.BaseActivity;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

public abstract class BaseFragment extends Fragment {

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void closeFragment() {
        // Closing goes through the activity's back handling.
        getBaseActivity().onBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered once the view exists and cleared with null in onDestroyView before the
        // superclass tears the view down.
        ScrimInsetsFrameLayout.applyInsetCallback(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        ScrimInsetsFrameLayout.applyInsetCallback(getActivity(), null);
        super.onDestroyView();
    }

    public String getTitle(Context context) {
        return null;
    }

    public boolean hideSystemToolbar() {
        return false;
    }

    public boolean navigateUp() {
        return true;
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean startInFullscreenMode() {
        return false;
    }

    public boolean startInModalMode() {
        return false;
    }

    public boolean isBelowToolbar() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills argument-annotated fields from the arguments bundle on every attach, so they are
        // set before onCreate.
        FragmentArgs.inject(this);
    }
}
