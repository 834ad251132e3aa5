/*
 * Creates ScheduleFilteredListFragment instances with their arguments in a Bundle, and
 * injectArguments reads those arguments back into the fragment's fields. The keys written here
 * must match the ones injectArguments reads: "paramFeatureID" is required and "filterData" is
 * optional.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

public final class ScheduleFilteredListFragmentBuilder  {
  private final Bundle mArguments = new Bundle();

  public ScheduleFilteredListFragmentBuilder(String feature) {
    mArguments.putString("paramFeatureID", feature);
  }

  public static ScheduleFilteredListFragment newScheduleFilteredListFragment(String feature) {
    return new  ScheduleFilteredListFragmentBuilder(feature).build();
  }

  /**
   * A null filter is not stored, so injectArguments leaves the fragment's default empty filter in
   * place.
   */
  public ScheduleFilteredListFragmentBuilder filterData(ScheduleFiltersFragment.ScheduleFilterData filterData) {
    if (filterData == null) {
      return this;
    }
    mArguments.putParcelable("filterData",  filterData);
    return this;
  }

  /**
   * @return an {@link android.os.Bundle} with the arguments set in this builder.
   */
  public Bundle buildBundle() {
    // Returns a copy, so later builder calls do not change it; build, by contrast, hands the
    // builder's own Bundle to the fragment.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(ScheduleFilteredListFragment target) {
    Bundle args = target.getArguments();
    // Fails fast when the fragment was not given arguments, for example when it was not created
    // through build.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (args != null) {
      if (args.containsKey("filterData")) {
        target.filterData = (ScheduleFiltersFragment.ScheduleFilterData) args.getParcelable("filterData");
      }
    }
    if (!args.containsKey("paramFeatureID")) {
      throw new IllegalStateException("required argument paramFeatureID is not set");
    }
    target.featureId = args.getString("paramFeatureID");
  }

  public ScheduleFilteredListFragment build() {
    ScheduleFilteredListFragment fragment = new ScheduleFilteredListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
