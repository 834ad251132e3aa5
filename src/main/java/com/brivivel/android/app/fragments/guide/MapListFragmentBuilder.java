/*
 * Packs a feature id into a MapListFragment's arguments and copies it back onto the fragment's
 * featureId field. injectArguments throws IllegalStateException if the arguments or the featureId
 * key are missing.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class MapListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public MapListFragmentBuilder(String featureId) {
    mArguments.putString("featureId", featureId);
  }

  public static MapListFragment newMapListFragment(String featureId) {
    return new MapListFragmentBuilder(featureId).build();
  }

  /**
   * Returns a copy, leaving the builder's bundle untouched.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  public static final void injectArguments(MapListFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    f.featureId = args.getString("featureId");
  }

  public MapListFragment build() {
    MapListFragment fragment = new MapListFragment();
    // The builder's own bundle is attached, so injectArguments reads exactly what the constructor
    // stored.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
