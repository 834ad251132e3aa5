/*
 * Stores canOpenFeatureItem and noteId in a Bundle and creates a ViewNoteFragment with that Bundle
 * as its arguments. injectArguments reads both values back into the fragment's fields. It throws
 * if the arguments are absent or if either key is missing.
 */
package com.brivivel.android.app.fragments.note;

import android.os.Bundle;

public final class ViewNoteFragmentBuilder {
  private final Bundle mArguments;

  public ViewNoteFragmentBuilder(boolean canOpenFeatureItem, String noteId) {
    mArguments = new Bundle();
    mArguments.putBoolean("canOpenFeatureItem", canOpenFeatureItem);
    mArguments.putString("noteId", noteId);
  }

  public static ViewNoteFragment newViewNoteFragment(boolean canOpenFeatureItem, String noteId) {
    return new ViewNoteFragmentBuilder(canOpenFeatureItem, noteId)
    .build();
  }

  public Bundle buildBundle() {
    // Returns a copy, so changes made by the caller do not reach the builder's own bundle.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(ViewNoteFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Only presence is checked, so a null noteId stored by the constructor still passes and yields
    // a null field.
    if (!args.containsKey("canOpenFeatureItem")) {
      throw new IllegalStateException("required argument canOpenFeatureItem is not set");
    }
    fragment.canOpenFeatureItem = args.getBoolean("canOpenFeatureItem");
    if (!args.containsKey("noteId")) {
      throw new IllegalStateException("required argument noteId is not set");
    }
    fragment.noteId = args.getString("noteId");
  }

  public ViewNoteFragment build() {
    ViewNoteFragment fragment = new ViewNoteFragment();
    // The builder's own bundle is attached, so fragments built twice from one builder share the
    // same arguments object.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
