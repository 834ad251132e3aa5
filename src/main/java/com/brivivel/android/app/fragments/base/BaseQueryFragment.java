/*
 * Provides a base for list screens driven by a query: a ListView inside a SwipeRefreshLayout, plus
 * a ProgressLayout, all bound from R.layout.fragment_query through ButterKnife field annotations.
 * Subclasses supply the data and may override onQuerySelected to react when a query is picked; the
 * base version does nothing.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.widget.ProgressLayout;

public abstract class BaseQueryFragment extends BaseAppFragment {

    /**
     * Each argument key carries the class-name prefix, so it cannot collide with an unprefixed key
     * of the same name in a shared Bundle.
     */
    public static final String PARAM_FEATURE_NAME = "BaseQueryFragment.PARAM_FEATURE_NAME";
    public static final String PARAM_ICON = "BaseQueryFragment.PARAM_ICON";
    public static final String PARAM_ARG = "BaseQueryFragment.PARAM_ARG";
    public static final String PARAM_TYPE = "BaseQueryFragment.PARAM_TYPE";
    public static final String PARAM_ID = "BaseQueryFragment.PARAM_ID";
    public static final String PARAM_FEATURE_ID = "BaseQueryFragment.PARAM_FEATURE_ID";

    @BindView(R.id.list)
    protected ListView mListView;
    @BindView(R.id.swipe_layout)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout)
    protected ProgressLayout mProgressLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_query;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // While refreshing, the spinner cycles through these four colors; mSwipeRefreshLayout must
        // already be bound at this point.
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
    }

    /**
     * No-op hook that subclasses override to handle a chosen query, with the KeenHelper passed in
     * for analytics reporting.
     */
    public void onQuerySelected(KeenHelper keenHelper, String query) {

    }
}
