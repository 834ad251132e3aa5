/*
 * Builds the guide dashboard: a header themed from the appearance state and a ViewPager with one
 * page per guide feature. Features come from the app stage config and are copied, sorted by
 * priority and stripped of personalized schedules before they reach the pager adapter. The page
 * indicator is hidden when there is exactly one page. The header subscription is handed to
 * keepUntilDestroyView, while the pager content is built once per view creation.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.adapters.pager.PagerDashboardAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.header.EventHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;
import com.viewpagerindicator.CirclePageIndicator;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains single guide feature fragments
 */
public class GuideDashboardFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * Both fields are set by the generated injector and must be present before onViewCreated runs.
     */
    AppConfigsProvider appConfigs;

    Cursor<AppearanceSettings.State> appearanceCursor;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.header_view)
    HeaderView mHeaderView;

    @BindView(R.id.pager_indicator)
    CirclePageIndicator mCirclePageIndicator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // States without an appearance are dropped, so the header keeps its layout visibility
        // until the first state with an appearance arrives. Every later such state rebuilds the
        // header content.
        keepUntilDestroyView(RxUtils.asObservable(appearanceCursor)
                .filter(state -> state.appearance() != null)
                .subscribe(appearance -> {
                    EventHeaderContentImpl headerContent = new EventHeaderContentImpl(getContext(),
                            appearance.appearance(), appearance.colors());
                    mHeaderView.setContent(headerContent);
                    mHeaderView.setVisibility(View.VISIBLE);
                }));

        AppStageConfig appStageConfig = appConfigs.getAppStageConfig();

        final List<Feature> features;
        // Copying into a new list keeps the sort below from reordering the config's own list. A
        // missing feature list becomes an empty one.
        if (appStageConfig.data.features != null) {
            features = new ArrayList<>(appStageConfig.data.features);
        } else {
            features = new ArrayList<>();
        }

        Collections.sort(features, new DataUtils.PriorityComparator());

        // filter personalized schedule
        final ArrayList<Feature> filteredFeatures = new ArrayList<>(features.size() + 1);
        // Only a ScheduleFeature whose isPersonalized() is true is skipped. Every other feature
        // keeps its sorted position.
        for (Feature feature : features) {
            if (feature instanceof ScheduleFeature) {
                ScheduleFeature scheduleFeature = ((ScheduleFeature) feature);
                if (scheduleFeature.isPersonalized()) {
                    continue;
                }
            }
            filteredFeatures.add(feature);
        }

        PagerDashboardAdapter adapter = new PagerDashboardAdapter(getChildFragmentManager(), filteredFeatures);
        mViewPager.setAdapter(adapter);

        // Exactly one page hides the indicator. Zero or several pages take the other branch and
        // show it.
        if (mViewPager.getAdapter().getCount() == 1) {
            mCirclePageIndicator.setVisibility(View.GONE);
        } else {
            mCirclePageIndicator.setVisibility(View.VISIBLE);
            mCirclePageIndicator.setViewPager(mViewPager);

            final float density = getResources().getDisplayMetrics().density;
            mCirclePageIndicator.setBackgroundColor(Color.TRANSPARENT);
            // The radius is 3dp converted to pixels; with a density of 2.0 it becomes 6 pixels.
            mCirclePageIndicator.setRadius(3 * density);
            mCirclePageIndicator.setFillColor(0xFF8C8C8C);
            mCirclePageIndicator.setPageColor(0xFFCCCCCC);
            mCirclePageIndicator.setStrokeWidth(0);
        }
    }

    @Override
    public GuideActivity getBaseActivity() {
        // Casts the host activity, so this throws ClassCastException when the host is not a
        // GuideActivity.
        return (GuideActivity) super.getBaseActivity();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_dashboard;
    }
}
