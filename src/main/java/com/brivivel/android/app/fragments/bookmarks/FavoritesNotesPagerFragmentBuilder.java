/*
 * Builds FavoritesNotesPagerFragment instances by storing appId, eventId and an optional featureId
 * in an arguments bundle. injectArguments reads them back into the fragment's fields with the same
 * keys, so the string keys used on both sides must stay identical.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.os.Bundle;

public final class FavoritesNotesPagerFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public FavoritesNotesPagerFragmentBuilder(String appId, String eventId) {
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
  }

  public static FavoritesNotesPagerFragment newFavoritesNotesPagerFragment(String appId, String eventId) {
    return new FavoritesNotesPagerFragmentBuilder(appId, eventId).build();
  }

  /** Copies the {@code fragment}'s arguments bundle into its fields. */
  public static final void injectArguments(FavoritesNotesPagerFragment fragment) {
    // A missing bundle, eventId or appId throws IllegalStateException, with eventId checked before
    // appId. featureId is optional and stays null when its key is absent.
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("eventId")) {
      throw new IllegalStateException("required argument eventId is not set");
    }
    fragment.eventId = args.getString("eventId");
    if (!args.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    fragment.appId = args.getString("appId");
    if (args != null && args.containsKey("featureId")) {
      fragment.featureId = args.getString("featureId");
    }
  }

  public FavoritesNotesPagerFragmentBuilder featureId(String featureId) {
    // A null featureId is not stored, so the key stays absent and no group is preselected.
    if (featureId != null) {
      mArguments.putString("featureId", featureId);
    }
    return this;
  }

  /** The staged fragment that you've prepared is returned. */
  public FavoritesNotesPagerFragment build() {
    FavoritesNotesPagerFragment fragment = new FavoritesNotesPagerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /** The bundle that you've prepared is returned. */
  public Bundle buildBundle() {
    // Returns a copy, so changes to the returned bundle do not affect this builder.
    return new Bundle(mArguments);
  }
}
