/*
 * Packs PostDetailsFragment arguments into a Bundle under fixed string keys and copies them back
 * into the fragment's fields. The builder, or newPostDetailsFragment, creates the fragment with
 * those arguments. injectArguments must later run on that fragment to fill its fields.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class PostDetailsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public PostDetailsFragmentBuilder(boolean isPhotoPost, boolean mePage, String postId, boolean scrollToLastOnLoad) {
    mArguments.putBoolean("isPhotoPost", isPhotoPost);
    mArguments.putBoolean("mePage", mePage);
    mArguments.putString("postId", postId);
    mArguments.putBoolean("scrollToLastOnLoad", scrollToLastOnLoad);
  }

  public static PostDetailsFragment newPostDetailsFragment(boolean isPhotoPost, boolean mePage, String postId,
                                                           boolean scrollToLastOnLoad) {
    return new PostDetailsFragmentBuilder(isPhotoPost, mePage, postId, scrollToLastOnLoad).build();
  }

  public Bundle buildBundle() {
    // Returns a new Bundle, so changes to it do not reach the builder's own arguments.
    return new Bundle(mArguments);
  }

  public static final void injectArguments(PostDetailsFragment fragment) {
    Bundle args = fragment.getArguments();
    // Fails with IllegalStateException when the fragment has no arguments or a required key is
    // absent. containsKey is needed because getBoolean returns false for a missing key instead of
    // failing.
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("isPhotoPost")) {
      throw new IllegalStateException("required argument isPhotoPost is not set");
    }
    fragment.isPhotoPost = args.getBoolean("isPhotoPost");
    if (!args.containsKey("postId")) {
      throw new IllegalStateException("required argument postId is not set");
    }
    fragment.postId = args.getString("postId");
    if (!args.containsKey("scrollToLastOnLoad")) {
      throw new IllegalStateException("required argument scrollToLastOnLoad is not set");
    }
    fragment.scrollToLastOnLoad = args.getBoolean("scrollToLastOnLoad");
  }

  public PostDetailsFragment build() {
    PostDetailsFragment fragment = new PostDetailsFragment();
    // The builder's own Bundle is attached, not a copy, so calling build twice gives both
    // fragments the same Bundle.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
