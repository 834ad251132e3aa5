/*
 * Builds and reads the argument Bundle for SchedulePagerFragment: the constructor stores featureId
 * and title under those keys, build attaches that Bundle to a new fragment, and injectArguments
 * copies both values back into the fragment's fields, throwing IllegalStateException when the
 * arguments or either key is missing.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;

public final class SchedulePagerFragmentBuilder {
  private final Bundle mArguments;

  public SchedulePagerFragmentBuilder(String featureId, String title) {
    mArguments = new Bundle();
    mArguments.putString("featureId", featureId);
    mArguments.putString("title", title);
  }

  public static SchedulePagerFragment newSchedulePagerFragment(String featureId, String title) {
    return new SchedulePagerFragmentBuilder(featureId, title).build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so changes to it leave the builder's own arguments untouched.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(SchedulePagerFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // containsKey checks presence only; a key stored with a null value passes and sets the field
    // to null.
    if (!args.containsKey("featureId")) {
      throw new IllegalStateException("required argument featureId is not set");
    }
    fragment.featureId = args.getString("featureId");

    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
  }

  public SchedulePagerFragment build() {
    SchedulePagerFragment fragment = new SchedulePagerFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
