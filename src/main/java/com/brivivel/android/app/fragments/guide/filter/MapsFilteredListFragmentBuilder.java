/*
 * Builds MapsFilteredListFragment instances whose arguments bundle holds a required featureId and
 * an optional filter, and copies those values back into the fragment's fields through
 * injectArguments.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

import com.brivivel.android.app.fragments.guide.MapFiltersFragment;

public final class MapsFilteredListFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public MapsFilteredListFragmentBuilder(String featureId) {
        this.mArguments.putString("featureId", featureId);
    }

    public static MapsFilteredListFragment newMapsFilteredListFragment(String featureId) {
        return new MapsFilteredListFragmentBuilder(featureId)
                .build();
    }
    /**
     * A null filter is ignored, so the "filterData" key stays absent.
     */
    public MapsFilteredListFragmentBuilder filterData(MapFiltersFragment.PlacesFilterData filterData) {
        if (filterData != null) {
            this.mArguments.putParcelable("filterData", filterData);
        }
        return this;
    }

    public Bundle buildBundle() {
        // Returns a copy, so later changes through the builder do not reach bundles already
        // returned.
        return new Bundle(mArguments);
    }

    /**
     * Throws if the fragment has no arguments or no featureId; filterData is read only when its
     * key is present.
     */
    public static final void injectArguments(MapsFilteredListFragment f) {
        Bundle args = f.getArguments();
        if (args == null) {
                throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
            }
        if (!args.containsKey("featureId")) {
                throw new IllegalStateException("required argument featureId is not set");
            }
        f.featureId = args.getString("featureId");
        if (args != null && args.containsKey("filterData")) {
                f.filterData = (MapFiltersFragment.PlacesFilterData) args.getParcelable("filterData");
            }
    }

    public MapsFilteredListFragment build() {
        MapsFilteredListFragment fragment = new MapsFilteredListFragment();
        // Hands over the builder's own bundle rather than a copy, unlike buildBundle.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
