/*
 * Packs a feature id into a MapFragment's arguments and copies it back onto the fragment's
 * featureId field. injectArguments throws IllegalStateException if the arguments or the featureId
 * key are missing.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class MapFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public MapFragmentBuilder(String featureId) {
    mArguments.putString("featureId", featureId);
  }

  public static MapFragment newMapFragment(String featureId) {
    return new MapFragmentBuilder(featureId).build();
  }

  /**
   * Returns a copy, leaving the builder's bundle untouched.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  public static final void injectArguments(MapFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    f.featureId = args.getString("featureId");
  }

  /**
   * Attaches the builder's own bundle, which injectArguments later reads.
   */
  public MapFragment build() {
    MapFragment fragment = new MapFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
