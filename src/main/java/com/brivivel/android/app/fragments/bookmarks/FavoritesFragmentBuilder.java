/*
 * Builds FavoritesFragment instances with appId and eventId stored as arguments, and reads those
 * arguments back into the fragment's fields. Both keys are required. injectArguments throws
 * IllegalStateException when the arguments are absent or either key is missing, checking eventId
 * first.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.os.Bundle;

public final class FavoritesFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public FavoritesFragmentBuilder(String appId, String eventId) {
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
  }

  public static FavoritesFragment newFavoritesFragment(String appId, String eventId) {
    return new FavoritesFragmentBuilder(appId, eventId).build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so changes to the returned Bundle do not reach this builder's arguments.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(FavoritesFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    } else {
      if (!args.containsKey("eventId")) {
        throw new IllegalStateException("required argument eventId is not set");
      }
      target.eventId = args.getString("eventId");
      if (!args.containsKey("appId")) {
        throw new IllegalStateException("required argument appId is not set");
      }
      target.appId = args.getString("appId");
    }
  }

  public FavoritesFragment build() {
    FavoritesFragment fragment = new FavoritesFragment();

    // The builder's own Bundle is attached rather than a copy, so fragments built from one builder
    // share it.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
