/*
 * Shows one map feature, chosen by mapFeatureId, as a two-page pager with a map page and a list
 * page switched by two bottom buttons, plus toolbar search and filter actions. onCreate turns the
 * app config cursor into an observable of the matching MapFeature that caches its latest value,
 * and onCreateOptionsMenu subscribes to it to tint the toolbar and show or hide the menu items for
 * that feature. Search opens the filtered place list directly. Filter opens a filters screen in a
 * modal activity, whose result onActivityResult reads and passes on to the filtered list. The two
 * cursor fields are set by member injection and the two string fields come from the fragment
 * arguments.
 */
package com.brivivel.android.app.fragments.maps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.MapFiltersFragment;
import com.brivivel.android.app.fragments.guide.MapFragmentBuilder;
import com.brivivel.android.app.fragments.guide.MapListFragmentBuilder;
import com.brivivel.android.app.fragments.guide.filter.MapFiltersHelper;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragmentBuilder;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.NonSwipeableViewPager;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import rx.Observable;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class MapFeatureFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Assigned by MapFeatureFragmentBuilder.injectArguments from the arguments bundle;
     * mapFeatureId selects the feature in the config and is passed to both pager pages and to the
     * filtered list.
     */
    String mapFeatureId;
    String title;

    /**
     * Set by MapFeatureFragment_MembersInjector; onCreate reads configCursor, so injection has to
     * happen before it runs.
     */
    Cursor<AppConfigs.State> configCursor;
    Cursor<AppearanceSettings.Colors> colorsCursor;

    @BindView(R.id.bottom_navigation_container)
    View bottomNavigationContainer;
    @BindView(R.id.pager)
    NonSwipeableViewPager mPager;
    @BindView(R.id.map_button)
    TextView mMapButton;
    @BindView(R.id.list_button)
    TextView mListButton;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private Observable<MapFeature> mapFeatureObservable;
    /**
     * Holds at most one menu subscription: setting a new one unsubscribes the previous one, so
     * recreating the options menu does not leave older observers updating stale menu items.
     */
    private SerialSubscription menuItemsSubscription = new SerialSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_container;
    }

    @Override
    protected String getScreenName2() {
        return "feature-maps";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Each config state yields the feature with mapFeatureId, or nothing when there is no
        // config yet or no such feature. The id must name a MapFeature, or the cast throws.
        mapFeatureObservable = RxUtils.asObservable(configCursor)
                .flatMap(s -> {
                    AppStageConfig appConfig = s.appConfig();
                    if (appConfig == null) {
                        return Observable.empty();
                    }
                    MapFeature mapFeature = (MapFeature) appConfig.data.getFeatureById(mapFeatureId);
                    if (mapFeature == null) {
                        return Observable.empty();
                    }
                    return Observable.just(mapFeature);
                })
                .compose(com.jakewharton.rx.transformer.ReplayingShare.instance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        // ReplayingShare shares one upstream subscription and replays the latest feature to new
        // subscribers. This subscription is held until destroy and keeps the upstream connected,
        // so each new menu subscription gets the current feature at once on the main thread.
        keepUntilDestroy(mapFeatureObservable.subscribe(RxUtils.nop()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The starting colors match page 0 being selected; the listener below swaps the two colors
        // whenever the page changes.
        mListButton.setBackgroundColor(0xFF616161);
        mMapButton.setBackgroundColor(0xFF474747);

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mListButton.setBackgroundColor(0xFF616161);
                    mMapButton.setBackgroundColor(0xFF474747);
                } else {
                    mListButton.setBackgroundColor(0xFF474747);
                    mMapButton.setBackgroundColor(0xFF616161);
                }
            }
        });

        // Position 0 is the map page and 1 is the list page, the same indexes that onMapClick and
        // onListClick select.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return MapFragmentBuilder.newMapFragment(mapFeatureId);
                } else {
                    return MapListFragmentBuilder.newMapListFragment(mapFeatureId);
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

    }

    @Override
    public void onPause() {
        // Replacing it with an empty subscription unsubscribes the menu observer while paused;
        // only onCreateOptionsMenu sets a new one.
        menuItemsSubscription.set(Subscriptions.empty());
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_filter, menu);

        final MenuItem searchItem = menu.findItem(R.id.menu_search);
        final MenuItem filterItem = menu.findItem(R.id.menu_filter_item);

        menuItemsSubscription.set(mapFeatureObservable.subscribe(
                mapFeature -> {
                    // The colors are read from the cursor's current state each time a feature
                    // arrives; they are not observed.
                    AppearanceSettings.Colors colors = colorsCursor.getState();

                    Toolbar toolbar = getBaseActivity().getToolbar();
                    MenuTint.colorIcons(toolbar, colors.foreground());
                    toolbar.setSubtitleTextColor(colors.foreground());

                    final List places = mapFeature.places();
                    // Search is shown only when the feature has places; filter visibility comes
                    // from MapFiltersHelper for the same places.
                    boolean showSearch = !places.isEmpty();
                    boolean showFilter = MapFiltersHelper.hasFilters(places, mapFeature, getActivity());

                    searchItem.setVisible(showSearch);
                    searchItem.setOnMenuItemClickListener(v -> {
                        MapsFilteredListFragment fragment = new MapsFilteredListFragmentBuilder(mapFeatureId).build();

                        getBaseActivity().switchContent(fragment);

                        return true;
                    });

                    filterItem.setVisible(showFilter);
                    filterItem.setOnMenuItemClickListener(v -> {
                        FragmentActivity context = getActivity();
                        MapFiltersFragment filtersFragment = MapsFilteredListFragment.createFiltersFragment(places, mapFeature, context);
                        // 27 is the request code of the filters screen, handled in onActivityResult
                        startActivityForResult(
                                ModalActivity.intent(getBaseActivity(), filtersFragment),
                                27);

                        return true;
                    });
                },
                e -> timber.log.Timber.e(e, "Error in map feature screen")
        ));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 27
                && resultCode == Activity.RESULT_OK) {

            // The filters screen returns its selection under the "filter" extra, which is handed
            // to MapsFilteredListFragment.create together with this feature's id.
            MapFiltersFragment.PlacesFilterData filterData = data.getParcelableExtra("filter");
            MapsFilteredListFragment showFiltersFragment = MapsFilteredListFragment.create(mapFeatureId, filterData);

            getBaseActivity().switchContent(showFiltersFragment);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.menu_filter_item).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.menu_filter_item) {
            MapsFilteredListFragment attendeesListFragment = new MapsFilteredListFragmentBuilder(mapFeatureId).build();

            getBaseActivity().switchContent(attendeesListFragment);
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.map_button)
    protected void onMapClick() {
        mPager.setCurrentItem(0);
    }

    @OnClick(R.id.list_button)
    protected void onListClick() {
        mPager.setCurrentItem(1);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public String getTitle(Context context) {
        // Reads the title straight from the arguments rather than from the title field.
        return Utils.nullSafe(() -> getArguments().getString("title"));
    }
}
