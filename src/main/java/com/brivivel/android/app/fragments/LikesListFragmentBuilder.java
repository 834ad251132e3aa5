/*
 * Packs the thread id, the photo flag and the like count into the argument Bundle of a new
 * LikesListFragment, and reads them back into its fields. All three keys are required:
 * injectArguments throws IllegalStateException if the bundle or any key is missing.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class LikesListFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public LikesListFragmentBuilder(int count, boolean isPhoto, String threadId) {
        mArguments.putInt("count", count);
        mArguments.putBoolean("isPhoto", isPhoto);
        mArguments.putString("threadId", threadId);
    }

    public static LikesListFragment newLikesListFragment(int count, boolean isPhoto, String threadId) {
        return new LikesListFragmentBuilder(count, isPhoto, threadId).build();
    }

    public Bundle buildBundle() {
        // Returns a new Bundle built from the arguments, while build gives the fragment the
        // builder's own bundle.
        return new Bundle(mArguments);
    }

    public static final void injectArguments(LikesListFragment target) {
        Bundle args = target.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // Presence is checked with containsKey, so a threadId stored as null passes the check and
        // sets a null field.
        if (args.containsKey("threadId")) {
          target.threadId = args.getString("threadId");
        } else {
          throw new IllegalStateException("required argument threadId is not set");
        }
        if (args.containsKey("count")) {
          target.count = args.getInt("count");
        } else {
          throw new IllegalStateException("required argument count is not set");
        }
        if (args.containsKey("isPhoto")) {
          target.isPhoto = args.getBoolean("isPhoto");
        } else {
          throw new IllegalStateException("required argument isPhoto is not set");
        }
    }

    public LikesListFragment build() {
        LikesListFragment fragment = new LikesListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
