/*
 * Packs the groups, places and filter state that a MapFiltersFragment needs into an argument
 * Bundle, and later copies them back onto the fragment's fields. The constructor fills the bundle
 * and build attaches it to a new fragment. injectArguments must run on that fragment before its
 * groups, places or filterData are read.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;

import java.util.ArrayList;

public final class MapFiltersFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public MapFiltersFragmentBuilder(ArrayList<Group> allGroups, ArrayList<Place> allPlaces, MapFiltersFragment.PlacesFilterData filterData) {
    mArguments.putParcelableArrayList("allGroups", allGroups);
    mArguments.putParcelableArrayList("allPlaces", allPlaces);
    mArguments.putParcelable("filterData", filterData);
  }

  public static MapFiltersFragment newMapFiltersFragment(ArrayList<Group> allGroups, ArrayList<Place> allPlaces, MapFiltersFragment.PlacesFilterData filterData) {
    return new MapFiltersFragmentBuilder(allGroups, allPlaces, filterData).build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so callers can change it without touching the builder's own bundle.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(MapFiltersFragment f) {
    Bundle args = f.getArguments();
    // Absent arguments, or any absent key, raise IllegalStateException; keys are checked in the
    // order allGroups, filterData, allPlaces, so the message names the first one missing.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("allGroups")) {
      throw new IllegalStateException("required argument allGroups is not set");
    }
    f.groups = args.getParcelableArrayList("allGroups");
    if (!args.containsKey("filterData")) {
      throw new IllegalStateException("required argument filterData is not set");
    }
    f.filterData = (com.brivivel.android.app.fragments.guide.MapFiltersFragment.PlacesFilterData) args.getParcelable("filterData");
    if (!args.containsKey("allPlaces")) {
      throw new IllegalStateException("required argument allPlaces is not set");
    }
    f.places = args.getParcelableArrayList("allPlaces");
  }

  public MapFiltersFragment build() {
    MapFiltersFragment fragment = new MapFiltersFragment();
    // The builder's own bundle is attached rather than a copy.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
