/*
 * Builds MapFeatureFragment instances with their mapFeatureId and title stored in an arguments
 * bundle, and copies those arguments back into the fragment's fields. Both keys are required:
 * injectArguments throws if the bundle or either key is absent.
 */
package com.brivivel.android.app.fragments.maps;

import android.os.Bundle;

public final class MapFeatureFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public MapFeatureFragmentBuilder(String mapFeatureId, String title) {
    mArguments.putString("mapFeatureId", mapFeatureId);
    mArguments.putString("title", title);
  }

  public static MapFeatureFragment newMapFeatureFragment(String mapFeatureId, String title) {
    return new MapFeatureFragmentBuilder(mapFeatureId, title).build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so later changes to it do not reach this builder's bundle; build, by
    // contrast, hands the builder's own bundle to the fragment.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(MapFeatureFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("mapFeatureId")) {
      throw new IllegalStateException("required argument mapFeatureId is not set");
    }
    fragment.mapFeatureId = args.getString("mapFeatureId");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
  }

  public MapFeatureFragment build() {
    MapFeatureFragment fragment = new MapFeatureFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
