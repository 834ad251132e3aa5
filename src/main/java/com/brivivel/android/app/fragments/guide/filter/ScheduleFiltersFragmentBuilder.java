/*
 * Creates ScheduleFiltersFragment instances by putting the stripped sessions, the sorted tracks
 * and the filter selection into a Bundle, and injectArguments copies them back into the fragment's
 * fields. All three keys are required. injectArguments checks filterData, then allSessions, then
 * allTracks, and throws IllegalStateException at the first one that is missing. allSessions must
 * have been built from this same allTracks list, because track bits are read by position in it.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

import com.brivivel.android.app.model.features.items.Track;

import java.util.ArrayList;

public final class ScheduleFiltersFragmentBuilder  {
  private final Bundle mArguments = new Bundle();

  public ScheduleFiltersFragmentBuilder(ArrayList<StrippedSession> allSessions, ArrayList<Track> allTracks, ScheduleFiltersFragment.ScheduleFilterData filterData) {
    mArguments.putParcelableArrayList("allSessions", allSessions);
    mArguments.putParcelableArrayList("allTracks", allTracks);
    mArguments.putParcelable("filterData",  filterData);
  }

  public static ScheduleFiltersFragment newScheduleFiltersFragment(ArrayList<StrippedSession> allSessions, ArrayList<Track> allTracks, ScheduleFiltersFragment.ScheduleFilterData filterData) {
    return new  ScheduleFiltersFragmentBuilder(allSessions, allTracks, filterData).build();
  }

  /**
   * @return an {@link android.os.Bundle} with the arguments set in this builder.
   */
  public Bundle buildBundle() {
    // Returns a copy, so later changes to the builder do not reach it; build instead gives the
    // fragment the builder's own Bundle.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(ScheduleFiltersFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      // Fails fast when the fragment was not given arguments, for example when it was not created
      // through build.
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("filterData")) {
      throw new IllegalStateException("required argument filterData is not set");
    }
    target.filterData = (ScheduleFiltersFragment.ScheduleFilterData) args.getParcelable("filterData");
    if (!args.containsKey("allSessions")) {
      throw new IllegalStateException("required argument allSessions is not set");
    }
    target.allSessions = args.getParcelableArrayList("allSessions");
    if (!args.containsKey("allTracks")) {
      throw new IllegalStateException("required argument allTracks is not set");
    }
    target.allTracks = args.getParcelableArrayList("allTracks");
  }

  public ScheduleFiltersFragment build() {
    ScheduleFiltersFragment fragment = new ScheduleFiltersFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
