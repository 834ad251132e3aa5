package com.brivivel.android.app.fragments;

import android.os.Bundle;

/**
 * Builds RatingFragment arguments under the keys featureId, featureType, objectId and objectType.
 * injectArguments reads them back under the same keys, so a renamed key must change in both
 * places.
 */
public final class RatingFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Construct a builder to create {@link RatingFragment} instances.
   *
   * @param featureId  id of the feature
   * @param featureType type of the feature
   * @param objectId  id of the rated object
   * @param objectType type of the rated object
   */
  public RatingFragmentBuilder(String featureId, String featureType, String objectId, String objectType) {
    // A null value is still stored under its key, so the containsKey checks in injectArguments
    // pass and the matching field ends up null.
    mArguments.putString("featureId", featureId);
    mArguments.putString("featureType", featureType);
    mArguments.putString("objectId", objectId);
    mArguments.putString("objectType", objectType);
  }

  /**
   * Creates new instance with specified arguments.
   * Short for constructing a builder and calling build()
   */
  public static RatingFragment newRatingFragment(String featureId, String featureType, String objectId,
                                                 String objectType) {
    return new RatingFragmentBuilder(featureId, featureType, objectId, objectType).build();
  }

  /**
   * @return newly created {@code Bundle} with arguments set
   */
  public Bundle buildBundle() {
    // Returns a copy, so changes the caller makes to the result do not reach this builder's
    // arguments.
    return new Bundle(mArguments);
  }

  /**
   * Inject the arguments bundled within this builder into the provided {@link RatingFragment}.
   *
   * @param fragment The fragment from which to inject the arguments
   */
  public static final void injectArguments(RatingFragment fragment) {
    // Each key is checked before it is read. The first missing key throws, and every field after
    // it stays unassigned.
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("featureType")) {
      throw new IllegalStateException("required argument featureType is not set");
    }
    fragment.featureType = args.getString("featureType");
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = args.getString("featureId");
    if (!args.containsKey("objectId")) {
      throw new IllegalStateException("required argument objectId is not set");
    }
    fragment.objectId = args.getString("objectId");
    if (!args.containsKey("objectType")) {
      throw new IllegalStateException("required argument objectType is not set");
    }
    fragment.objectType = args.getString("objectType");
  }

  /**
   * Creates new instance with specified arguments.
   *
   * @return {@link RatingFragment} object with provided arguments.
   */
  public RatingFragment build() {
    RatingFragment fragment = new RatingFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
