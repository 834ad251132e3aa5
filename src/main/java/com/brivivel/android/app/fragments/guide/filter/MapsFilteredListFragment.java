/*
 * Lists the places of one map feature, chosen by featureId, with the base class's search and
 * filter. The metadata is that feature, looked up on each app stage config update; the items are
 * its places, shown through a PlacesAdapter and tested with PlacesFilterData.check. The filter
 * screen is a MapFiltersFragment built from the distinct groups among the current results and
 * seeded with the current filter. Tapping a place reports it to analytics and switches to the
 * place detail.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.PlacesAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.guide.MapFiltersFragment;
import com.brivivel.android.app.fragments.guide.MapFiltersFragmentBuilder;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * This is a fragment for displaying a list of places with
 * ability to filter them.
 */
public class MapsFilteredListFragment
        extends BaseFilteredListFragment<MapFiltersFragment.PlacesFilterData, Place, MapFeature>
        implements AppStageInjectable {

    /**
     * Read by getMetadataObservable; the builder's injectArguments sets it from the arguments.
     */
    String featureId;
    KeenHelper keenHelper;
    FollowBookmarkController bookmarkController;

    private PlacesAdapter mPlacesAdapter;

    /**
     * Starts as an empty filter; onCreate replaces it when the arguments carry a "filter"
     * parcelable.
     */
    MapFiltersFragment.PlacesFilterData filterData = new MapFiltersFragment.PlacesFilterData();

    public static MapsFilteredListFragment create(String featureId) {
        // Passing null stores no filter argument.
        return create(featureId, null);
    }

    public static MapsFilteredListFragment create(String featureId, MapFiltersFragment.PlacesFilterData filterData) {
        MapsFilteredListFragmentBuilder builder = new MapsFilteredListFragmentBuilder(featureId);

        if (filterData != null) {
            builder.filterData(filterData);
        }

        return builder.build();
    }

    public static MapFiltersFragment createFiltersFragment(List<Place> places, MapFeature feature, Context context) {
        // Opens the filter screen with an empty filter instead of the current one.
        return createFiltersFragment(places, feature, new MapFiltersFragment.PlacesFilterData(), context);
    }

    private static MapFiltersFragment createFiltersFragment(List<Place> places, MapFeature feature, MapFiltersFragment.PlacesFilterData filterData, Context context) {
        // The groups given are only those that occur among these places, and the places go in as a
        // new ArrayList.
        return new MapFiltersFragmentBuilder(MapFiltersHelper.getUniqueGroups(places, feature, context),
                new ArrayList<>(places),
                filterData).build();
    }

    @Override
    protected MapFiltersFragment.PlacesFilterData getFilterData() {
        return getPlacesFilterData();
    }

    protected MapFiltersFragment.PlacesFilterData getPlacesFilterData() {
        return filterData;
    }

    @Override
    protected Observable<MapFeature> getMetadataObservable() {
        return getBaseActivity().getAppConfigsProvider().appStageConfigUpdates()
                .map(appStageConfig -> {
                    // Assumes the feature with this id is a MapFeature. A missing feature throws,
                    // which ends the metadata stream and reaches the base class's logging error
                    // handlers.
                    MapFeature feature = (MapFeature) appStageConfig.data.getFeatureById(featureId);

                    if (feature == null) {
                        throw new IllegalStateException("Feature not found");
                    }

                    return feature;
                });
    }

    @Override
    protected boolean hasFilterOptions(List<Place> places, MapFeature metadata) {
        // Offers filtering only when the places span at least two distinct known groups.
        return MapFiltersHelper.hasFilters(places, metadata, getActivity());
    }

    @Override
    protected Observable<Place> getItems(MapFeature mapFeature) {
        return Observable.from(mapFeature.places());
    }

    @Override
    protected void showItems(List<Place> places) {
        mPlacesAdapter.setItems(places);
    }

    @Override
    protected BaseFilterFragment createFilterFragment(List<Place> items, MapFeature metadata) {
        return buildFilterFragment(items, metadata);
    }

    protected BaseFilterFragment buildFilterFragment(List<Place> places, MapFeature feature) {
        // Seeded with the subject's current value, so the filter screen opens showing the
        // selections already made.
        return createFiltersFragment(places, feature, filterSubject.getValue(), getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses bookmarkController, so injection must happen before onCreate.
        mPlacesAdapter = new PlacesAdapter(getActivity(), bookmarkController, true);
        mPlacesAdapter.setOnItemClickListener(this::onPlaceClick);

        final Bundle arguments = getArguments();
        // A "filter" argument, when present, takes the place of the default filter.
        if (null != arguments) {
            final MapFiltersFragment.PlacesFilterData filterData
                    = arguments.getParcelable("filter");
            if (null != filterData) {
                this.filterData = filterData;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Refreshes bookmark state each time the view is created.
        bookmarkController.updateBookmarks();

        mRecyclerView.setAdapter(mPlacesAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header, 1,
                R.drawable.divider_guide_list));
    }

    @Override
    public boolean filterItem(Place place, MapFiltersFragment.PlacesFilterData placesFilterData) {
        // Each place is kept exactly when the filter's check accepts it.
        return placesFilterData.check(place);
    }

    private void onPlaceClick(Place place) {
        // Reports the place with its feature id in two argument slots and "feature" as the source,
        // then navigates to the place.
        keenHelper.reportObjectDetails(place.featureId(), place.type(), place.id(), place.featureId(), "feature");
        contentSwitcher().switchContent(ContentTypes.PLACE, PlaceParams.create(place));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
