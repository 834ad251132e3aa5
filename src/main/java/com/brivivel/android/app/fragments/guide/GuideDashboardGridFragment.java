/*
 * Shows one page of dashboard features in a grid, starting at the offset that newInstance stored
 * in the arguments. dashboardFeatures builds the sorted, filtered feature list that both this page
 * and GuideDashboardListFragment show. A tap turns the tapped feature into navigation params and
 * switches content.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FeaturesGridAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GuideDashboardGridFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Page size; the slice taken in onViewCreated holds at most this many features.
     */
    static final int FEATURES_PER_PAGE = 9;
    private static final String PARAM_OFFSET = "GuideDashboardGridFragment.PARAM_OFFSET";

    @Inject
    AppConfigsProvider appConfigs;

    @BindView(R.id.grid)
    GridView mGridView;

    public static GuideDashboardGridFragment newInstance(int offset) {
        final Bundle args = new Bundle();
        args.putInt(PARAM_OFFSET, offset);
        final GuideDashboardGridFragment fragment = new GuideDashboardGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_dashboard_grid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments come from newInstance; an instance created without them has null arguments
        // here.
        final int offset = getArguments().getInt(PARAM_OFFSET);
        final List<Feature> features = dashboardFeatures(appConfigs.getAppStageConfig());
        // An offset past the end gives an empty page instead of a subList error. For example, with
        // 20 features, offset 18 gives items 18 and 19 and offset 27 gives none. A negative offset
        // passes this check, and subList then throws.
        final List<Feature> page = offset < features.size()
                ? features.subList(offset, Math.min(offset + FEATURES_PER_PAGE, features.size()))
                : Collections.<Feature>emptyList();

        final FeaturesGridAdapter adapter = new FeaturesGridAdapter(getActivity());
        // Copied so the adapter holds its own list rather than a view backed by features.
        adapter.swap(new ArrayList<>(page));
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, itemView, position, id) ->
                getBaseActivity().contentSwitcher().switchContent(
                        NavigationParams.fromFeature(getBaseActivity(), adapter.getItem(position))));
    }

    /**
     * Copies the configured features, or starts from an empty list when there are none, so sorting
     * never reorders the config's own list. The copy is sorted with DataUtils.PriorityComparator,
     * then personalized schedule features are dropped and every other feature keeps its sorted
     * place.
     */
    static List<Feature> dashboardFeatures(AppStageConfig appStageConfig) {
        final List<Feature> features = appStageConfig.data.features != null
                ? new ArrayList<>(appStageConfig.data.features)
                : new ArrayList<>();
        Collections.sort(features, new DataUtils.PriorityComparator());

        final List<Feature> filteredFeatures = new ArrayList<>(features.size());
        for (Feature feature : features) {
            if (feature instanceof ScheduleFeature && ((ScheduleFeature) feature).isPersonalized()) {
                continue;
            }
            filteredFeatures.add(feature);
        }
        return filteredFeatures;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
