/*
 * Hosts a tabbed pager of one feature's pages, loaded from the app's configuration and restyled
 * with the app's colors. PagerFragmentBuilder fills featureId, featureName, featureType and
 * searchEnabled from the fragment arguments. onViewCreated styles the toolbar and tabs, attaches
 * an empty PagerAdapter, then calls loadFeaturePages. That method subscribes to configuration
 * updates and rebuilds the pages on each emission. onStart and onStop attach and detach the
 * notifications presenter, which writes badge counts into the navigation icon that onViewCreated
 * stored.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.adapters.pager.PagerAdapter;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.Pagenable;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.PagenableItem;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.brivivel.android.app.widget.search.SearchView;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Z is a page item that can be ordered by priority, and T is a feature that holds a list of Z.
 */
public class PagerFragment<Z extends PagenableItem & HasPriority, T extends Pagenable<Z> & Feature> extends
        AbstractSearchableFragment<SearchView> {

    /**
     * These three fields are package-private so PagerFragmentBuilder.injectArguments can copy the
     * required arguments into them.
     */
    String featureId;
    String featureName;
    String featureType;

    @BindView(R.id.progress_layout) ProgressLayout  mProgressLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;

    /**
     * Defaults to true and is overwritten only when the arguments contain a searchEnabled key.
     */
    boolean searchEnabled = true;

    private PagerAdapter<Z, T> mPagerAdapter;

    private NotificationsPresenter notificationsPresenter;
    /**
     * Kept so onStart can reach it; outside GuideActivity, onStart casts it to
     * NotificationDrawableWrapper, so Utils.getNavigationDrawerIcon must return that type there.
     */
    private Drawable navigationIcon;

    public static <Z extends PagenableItem & HasPriority, T extends Pagenable<Z> & Feature> PagerFragment<Z, T>
    newInstance(Feature feature) {
        return newInstance(feature, false);
    }

    /**
     * The flag is inverted into the stored argument: newInstance(f, true) stores
     * searchEnabled=false, so loadFeaturePages later sets SearchType.NONE.
     */
    public static <Z extends PagenableItem & HasPriority, T extends Pagenable<Z> & Feature> PagerFragment<Z, T>
    newInstance(Feature feature, boolean searchDisabled) {
        return new PagerFragmentBuilder(
                feature.id(),
                feature.name(),
                feature.type()
        ).searchEnabled(!searchDisabled).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here because onStart and onStop both use it, and onStop detaches it without a
        // null check.
        notificationsPresenter = getBaseActivity().getAppStageComponent().getNotificationsPresenter();
        // MENU is the starting state; loadFeaturePages may switch to NONE once the feature is
        // known.
        setSearchType(SearchType.MENU);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setSupportActionBar(mToolbar);

        AppearanceSettings.Colors appColors = getBaseActivity().getAppColors();
        mTabLayout.setBackgroundColor(appColors.background());
        mTabLayout.setTabTextColors(appColors.foreground(), appColors.foreground());
        mTabLayout.setSelectedTabIndicatorColor(appColors.foreground());
        mToolbar.setBackgroundColor(appColors.background());
        mToolbar.setTitle(getTitle(getActivity()));
        mToolbar.setTitleTextColor(appColors.text());

        // Inside GuideActivity the icon is a tinted back arrow that closes this fragment.
        // Elsewhere the drawer icon is tinted and no click listener is set here.
        if (getBaseActivity() instanceof GuideActivity) {
            navigationIcon = Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, appColors.foreground());
            mToolbar.setNavigationOnClickListener(view1 -> PagerFragment.this.closeFragment());
        } else {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            DrawableCompat.setTint(navigationIcon, appColors.foreground());
        }
        mToolbar.setNavigationIcon(navigationIcon);

        // The child fragment manager nests the page fragments under this fragment.
        mPagerAdapter = new PagerAdapter<>(getActivity(), getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Links the tabs to the still empty adapter; loadFeaturePages links them again once pages
        // exist.
        mTabLayout.setupWithViewPager(mViewPager);

        loadFeaturePages();
    }

    @Override
    protected void bindSearchView(SearchView searchView) {
        super.bindSearchView(searchView);
        // On each search-closed event, clears the search view's query on the main thread, since it
        // touches a view.
        mSearchClosedObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            searchView.clearSearch();
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only hosts other than GuideActivity get badge updates, matching the branch in
        // onViewCreated that installs the drawer icon.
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
        notificationsPresenter.detachView();
        super.onStop();
    }

    /**
     * Each configuration emission looks up the feature by featureId. A missing feature replaces
     * this screen with the timeline. A null or empty item list shows the error state and hides
     * search. Otherwise, search is restored from searchEnabled, the items are sorted by priority,
     * and the adapter receives the feature. The subscription is held until the view is destroyed.
     */
    protected void loadFeaturePages() {
        keepUntilDestroyView(getBaseActivity()
                .getAppConfigsProvider()
                .appStageConfigUpdates()
                .subscribe(config -> {
                    // The cast is unchecked; the stored feature must really satisfy T's bounds, or
                    // a ClassCastException surfaces where its members are used.
                    T feature = (T) config.data.getFeatureById(featureId);
                    if (feature == null) {
                        getBaseActivity().switchContent(TimeLineFragment.newInstance(getBaseActivity()), true);
                        return;
                    }

                    if (feature.getItems() == null ||
                            feature.getItems().isEmpty()) {
                        mProgressLayout.switchState(ProgressLayout.State.ERROR);
                        setSearchType(SearchType.NONE);
                        return;
                    }

                    setSearchType(searchEnabled ? SearchType.MENU : SearchType.NONE);

                    // Sorts in place the list that getItems returns, using
                    // DataUtils.PriorityComparator, before the adapter reads it.
                    Collections.sort(feature.getItems(), new DataUtils.PriorityComparator());

                    mPagerAdapter.setPagenableFeature(feature);

                    // Re-linking after setPagenableFeature rebuilds the tabs from the new pages;
                    // the current page then receives onQuerySelected with the featureId.
                    mTabLayout.setupWithViewPager(mViewPager);
                    // send event for the current tab
                    mPagerAdapter.getItem(mViewPager.getCurrentItem()).onQuerySelected(getBaseActivity().getKeenHelper(), featureId);
                }));
    }

    @Override
    protected String getScreenName2() {
        // A null or empty featureType is reported as "no-name".
        return Utils.isEmpty(featureType) ? "no-name" : featureType;
    }

    @Override
    public String getTitle(Context context) {
        // Uses the featureName argument, so the title is known before the configuration loads.
        return featureName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }
}
