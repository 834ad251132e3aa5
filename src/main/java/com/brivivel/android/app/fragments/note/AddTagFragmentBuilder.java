/*
 * Packs appId and eventId into an arguments Bundle for AddTagFragment and reads them back into the
 * fragment's fields, rejecting arguments that lack either key.
 */
package com.brivivel.android.app.fragments.note;

import android.os.Bundle;

public final class AddTagFragmentBuilder {
  private final Bundle mArguments;

  public AddTagFragmentBuilder(String appId, String eventId) {
    mArguments = new Bundle();
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
  }

  public static AddTagFragment newAddTagFragment(String appId, String eventId) {
    return new AddTagFragmentBuilder(appId, eventId).build();
  }

  /**
   * Returns a copy, while build hands the builder's own Bundle to the fragment, so two fragments
   * built from one builder share that Bundle.
   */
  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  public static final void injectArguments(AddTagFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // A key put with a null value still passes containsKey, so a null id reaches the field.
    if (!args.containsKey("eventId")) {
      throw new IllegalStateException("required argument eventId is not set");
    }
    fragment.eventId = args.getString("eventId");
    if (!args.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    fragment.appId = args.getString("appId");
  }

  public AddTagFragment build() {
    AddTagFragment fragment = new AddTagFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
