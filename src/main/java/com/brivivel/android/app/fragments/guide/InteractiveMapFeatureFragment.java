/*
 * Shows the maps of one interactive-map feature as swipeable pages with tabs. create stores the
 * feature's id and name as arguments, and onCreate reads them back. onViewCreated colours the
 * toolbar and tabs from the current colour state, then subscribes to config updates; each update
 * looks up the feature by id, sorts its maps by priority and hands them to the pager adapter.
 * getItemsById lets the child map pages turn linked ids into items by walking every feature that
 * holds items. Outside GuideActivity, onStart and onStop attach and detach a notification counter
 * on the navigation icon.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.InteractiveMapParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.google.android.material.tabs.TabLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class InteractiveMapFeatureFragment extends BaseAppFragment implements AppStageInjectable,
        InteractiveMapFragment.ItemsByIdProvider {

    /**
     * Argument keys; create writes both and onCreate reads both, so the fragment can be rebuilt
     * from its arguments alone.
     */
    private static final String PARAM_FEATURE_ID = "InteractiveMapFeatureFragment.PARAM_FEATURE_ID";
    private static final String PARAM_FEATURE_NAME = "InteractiveMapFeatureFragment.PARAM_FEATURE_NAME";

    @Inject
    AppConfigsProvider appConfigs;
    @Inject
    NotificationsPresenter notificationsPresenter;
    @Inject
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Read in onCreate and used on every config update to find this fragment's feature again.
     */
    private String featureId;
    private String featureName;
    /**
     * Chosen in onViewCreated; onStart later casts it to NotificationDrawableWrapper when not
     * inside GuideActivity.
     */
    private Drawable navigationIcon;
    private MapsPagerAdapter mPagerAdapter;

    /**
     * Only the feature's id and name are kept; the maps themselves are fetched from config
     * updates, so they stay current.
     */
    public static InteractiveMapFeatureFragment create(Feature feature) {
        final Bundle args = new Bundle();
        args.putString(PARAM_FEATURE_ID, feature.id());
        args.putString(PARAM_FEATURE_NAME, feature.name());
        final InteractiveMapFeatureFragment fragment = new InteractiveMapFeatureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        featureId = getArguments().getString(PARAM_FEATURE_ID);
        featureName = getArguments().getString(PARAM_FEATURE_NAME);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager;
    }

    @Override
    public String getTitle(Context context) {
        return featureName;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setSupportActionBar(mToolbar);

        final AppearanceSettings.Colors appColors = appColorsCursor.getState();
        mTabLayout.setBackgroundColor(appColors.background());
        mTabLayout.setTabTextColors(appColors.foreground(), appColors.foreground());
        mTabLayout.setSelectedTabIndicatorColor(appColors.foreground());
        mToolbar.setBackgroundColor(appColors.background());
        mToolbar.setTitle(featureName);
        mToolbar.setTitleTextColor(appColors.text());

        // Inside GuideActivity the back arrow closes this fragment; in other activities the drawer
        // icon is used and only tinted, and no click listener is set here.
        if (getBaseActivity() instanceof GuideActivity) {
            navigationIcon = Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, appColors.foreground());
            mToolbar.setNavigationOnClickListener(v -> closeFragment());
        } else {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            DrawableCompat.setTint(navigationIcon, appColors.foreground());
        }
        mToolbar.setNavigationIcon(navigationIcon);

        // The adapter starts with an empty list, so the pager shows no pages until the first
        // config update supplies maps.
        mPagerAdapter = new MapsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The subscription is handed to keepUntilDestroyView, tying it to this view; each emitted
        // config rebuilds the pages.
        keepUntilDestroyView(appConfigs.appStageConfigUpdates()
                .subscribe(config -> {
                    final InteractiveMapFeature feature = config.data.getFeatureById(featureId);
                    // If the feature is no longer in the config, the whole screen is replaced with
                    // the timeline.
                    if (feature == null) {
                        getBaseActivity().switchContent(TimeLineFragment.newInstance(getBaseActivity()), true);
                        return;
                    }
                    // A null or empty map list shows the error state and leaves the adapter
                    // unchanged.
                    if (feature.maps() == null || feature.maps().isEmpty()) {
                        mProgressLayout.switchState(ProgressLayout.State.ERROR);
                        return;
                    }
                    // Sorting a copy keeps the feature's own list in its original order.
                    final List<InteractiveMap> maps = new ArrayList<>(feature.maps());
                    Collections.sort(maps, new DataUtils.PriorityComparator<InteractiveMap>());
                    mPagerAdapter.setMaps(maps);
                    // Linking again rebuilds the tabs from the new page titles after
                    // notifyDataSetChanged.
                    mTabLayout.setupWithViewPager(mViewPager);
                    // The tab strip appears only with two or more maps; for example, one map hides
                    // it and three maps show three tabs.
                    mTabLayout.setVisibility(maps.size() > 1 ? View.VISIBLE : View.GONE);
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                }));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matches the icon choice in onViewCreated: only the drawer icon gets a notification
        // count.
        if (!(getBaseActivity() instanceof GuideActivity)) {
            notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
                @Override
                public void hasNewNotificationsOrMessages(int amount) {
                    ((NotificationDrawableWrapper) navigationIcon).setNotificationsAmount(amount);
                }
            });
        }
    }

    @Override
    public void onStop() {
        // Runs in every activity, including GuideActivity, where onStart attached nothing.
        notificationsPresenter.detachView();
        super.onStop();
    }

    /**
     * Uses the current config snapshot, not the update stream; with no config the result is an
     * empty list. Items come back in config order, not in linkIds order.
     */
    @Override
    public List<Parcelable> getItemsById(List<String> linkIds) {
        final List<Parcelable> items = new ArrayList<>();
        final AppStageConfig config = appConfigs.getAppStageConfig();
        if (config != null) {
            for (Feature feature : config.data.features) {
                if (feature instanceof HasItems) {
                    addItemsById(((HasItems<?>) feature).getItems(), linkIds, items);
                }
            }
        }
        return items;
    }

    /**
     * Recurses through nested item holders and collects each GuideItem whose id is in linkIds. A
     * null list counts as empty. An item that appears twice in the tree is added twice.
     */
    private static void addItemsById(List<?> from, List<String> linkIds, List<Parcelable> items) {
        for (Object item : Utils.emptyIfNull(from)) {
            if (item instanceof HasItems) {
                // a schedule's days hold its sessions
                addItemsById(((HasItems<?>) item).getItems(), linkIds, items);
            } else if (item instanceof GuideItem && linkIds.contains(((GuideItem) item).getId())) {
                items.add((Parcelable) item);
            }
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return InteractiveMapFeature.TYPE;
    }

    /**
     * Page list for the pager; it holds the list it was given, and each page is a fresh
     * InteractiveMapFragment built from one map.
     */
    private static class MapsPagerAdapter extends FragmentStatePagerAdapter {
        private List<InteractiveMap> maps = Collections.emptyList();

        MapsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Swaps in the new list and tells the pager to refresh pages and titles.
         */
        void setMaps(List<InteractiveMap> maps) {
            this.maps = maps;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // position indexes the current list directly, so it must stay below getCount().
            return ContentSwitcherCompat.asFragment(InteractiveMapParams.create(maps.get(position)), InteractiveMapFragment.class);
        }

        @Override
        public int getCount() {
            return maps.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return maps.get(position).title();
        }
    }
}
