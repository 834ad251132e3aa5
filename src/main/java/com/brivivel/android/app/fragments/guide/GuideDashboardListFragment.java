/*
 * Shows every dashboard feature in one list, under a header built from the app's appearance
 * settings. The features and their order come from GuideDashboardGridFragment.dashboardFeatures,
 * so this list matches the grid pages, and a tap navigates the same way the grid does. The header
 * is rebuilt for each appearance state that the cursor emits.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FeaturesGuideListAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.header.EventHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Inject;

public class GuideDashboardListFragment extends BaseAppFragment implements AppStageInjectable {

    @Inject
    Cursor<AppearanceSettings.State> appearanceCursor;
    @Inject
    AppConfigsProvider appConfigs;

    @BindView(R.id.header_view)
    HeaderView mHeaderView;
    @BindView(R.id.list)
    ListView mListView;

    public static GuideDashboardListFragment newInstance() {
        return new GuideDashboardListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_dashboard_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // States with no appearance data are skipped, so the header is filled and made visible
        // only once appearance is present; each later state rebuilds it with the current colors.
        keepUntilDestroyView(RxUtils.asObservable(appearanceCursor)
                .filter(state -> state.appearance() != null)
                .subscribe(state -> {
                    mHeaderView.setContent(new EventHeaderContentImpl(getContext(), state.appearance(), state.colors()));
                    mHeaderView.setVisibility(View.VISIBLE);
                }));

        final FeaturesGuideListAdapter adapter = new FeaturesGuideListAdapter(getActivity());
        // Unlike the grid, this list has no paging; the whole filtered list is swapped in at once.
        adapter.swap(GuideDashboardGridFragment.dashboardFeatures(appConfigs.getAppStageConfig()));
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener((parent, itemView, position, id) ->
                getBaseActivity().contentSwitcher().switchContent(
                        NavigationParams.fromFeature(getBaseActivity(), adapter.getItem(position))));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
