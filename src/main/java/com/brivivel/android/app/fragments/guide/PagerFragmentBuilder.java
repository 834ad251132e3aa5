/*
 * Packs the feature id, name, type and an optional search flag into a Bundle, and builds a
 * PagerFragment carrying it. injectArguments reads the Bundle back into the fragment's fields and
 * checks that the three required keys are present.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class PagerFragmentBuilder {
  /**
   * The builder's constructor and searchEnabled write into this bundle.
   */
  private final Bundle mArguments = new Bundle();

  public PagerFragmentBuilder(String featureId, String featureName, String featureType) {
    mArguments.putString("featureId", featureId);
    mArguments.putString("featureName", featureName);
    mArguments.putString("featureType", featureType);
  }

  /**
   * Leaves searchEnabled unset, so the fragment keeps its default of true.
   */
  public static PagerFragment newPagerFragment(String featureId, String featureName, String featureType) {
    return new PagerFragmentBuilder(featureId, featureName, featureType).build();
  }

  public PagerFragmentBuilder searchEnabled(boolean searchEnabled) {
    mArguments.putBoolean("searchEnabled", searchEnabled);
    return this;
  }

  /**
   * Returns a copy, so later builder calls do not change the bundle already handed out.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  /**
   * Checks featureId, featureName and featureType in that order, and throws IllegalStateException
   * at the first key that is absent. A key present with a null value passes. searchEnabled is
   * optional.
   */
  public static final void injectArguments(PagerFragment fragment) {
    Bundle arguments = fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!arguments.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = arguments.getString("featureId");
    if (!arguments.containsKey("featureName")) {
      throw new IllegalStateException("required argument featureName is not set");
    }
    fragment.featureName = arguments.getString("featureName");
    if (!arguments.containsKey("featureType")) {
      throw new IllegalStateException("required argument featureType is not set");
    }
    fragment.featureType = arguments.getString("featureType");
    if (arguments != null && arguments.containsKey("searchEnabled")) {
      fragment.searchEnabled = arguments.getBoolean("searchEnabled");
    }
  }

  /**
   * Hands the builder's own bundle to the fragment rather than a copy, unlike buildBundle.
   */
  public PagerFragment build() {
    PagerFragment fragment = new PagerFragment<>();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
