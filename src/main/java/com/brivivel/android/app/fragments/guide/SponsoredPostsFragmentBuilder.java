/*
 * Builds SponsoredPostsFragment instances that carry a required objectId argument, and reads that
 * argument back into the fragment's field.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;

public final class SponsoredPostsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public SponsoredPostsFragmentBuilder(String objectId) {
    mArguments.putString("objectId", objectId);
  }

  public static com.brivivel.android.app.fragments.guide.SponsoredPostsFragment newSponsoredPostsFragment(
      String objectId) {
    return new SponsoredPostsFragmentBuilder(objectId).build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so changes to the returned Bundle do not reach this builder.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(SponsoredPostsFragment target) {
    Bundle arguments = target.getArguments();
    // Throws IllegalStateException when there are no arguments or no objectId key; a key present
    // with a null value passes and sets objectId to null.
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!arguments.containsKey("objectId")) {
      throw new IllegalStateException("required argument objectId is not set");
    }
    target.objectId = (String) arguments.getString("objectId");
  }

  public com.brivivel.android.app.fragments.guide.SponsoredPostsFragment build() {
    com.brivivel.android.app.fragments.guide.SponsoredPostsFragment fragment = new com.brivivel.android.app.fragments.guide.SponsoredPostsFragment();
    // Hands over the builder's own Bundle, so calling build twice gives both fragments the same
    // Bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
