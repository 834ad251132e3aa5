/*
 * Builds the argument Bundle for NotesFragment and later copies it back into the fragment's
 * fields. The constructor stores appId and eventId, taggableTarget optionally adds the target
 * along with a flag key, and build() attaches the bundle to a new fragment; injectArguments reads
 * the values into the fragment and throws when the bundle or a required key is missing.
 */
package com.brivivel.android.app.fragments.note;

import android.os.Bundle;

import com.brivivel.android.app.data.Bookmarkable;

/**
 * The builder of fragment {@link NotesFragment}
 */
public final class NotesFragmentBuilder {

    private final Bundle mArguments;
    /**
     * The bundler keeps no state, so one static instance serves every builder.
     */
    private static final NotesFragment.BookmarkbleBundler bookmarkableBundler = new NotesFragment.BookmarkbleBundler();

    public NotesFragmentBuilder(String appId, String eventId) {

        mArguments = new Bundle();
        mArguments.putString("appId", appId);
        mArguments.putString("eventId", eventId);
    }

    public static NotesFragment newNotesFragment(String appId, String eventId) {
        return new NotesFragmentBuilder(appId, eventId).build();
    }

    public NotesFragmentBuilder taggableTarget(Bookmarkable taggableTarget) {

        // A null target writes nothing, so the flag stays absent and injectArguments leaves the
        // field unset.
        if (taggableTarget != null) {
            mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.taggableTarget", true);
            bookmarkableBundler.put("taggableTarget", taggableTarget, mArguments);
        }

        return this ;
    }

    /**
     * @return The Bundle with all data needed to construct the {@link NotesFragment} with all
     * provided arguments
     */
    public Bundle buildBundle() {
        // Returns a copy, whereas build() hands the builder's own bundle to the fragment.
        return new Bundle(mArguments);
    }

    public static final void injectArguments(final NotesFragment FRAGMENT) {

        Bundle args = FRAGMENT.getArguments();

        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment " +
                    "with the corresponding FragmentArgs Builder? ");
        }

        if (!args.containsKey("eventId")) {
            throw new java.lang.IllegalStateException("required argument eventId is not set");
        }

        FRAGMENT.eventId = args.getString("eventId");

        if (!args.containsKey("appId")) {
            throw new java.lang.IllegalStateException("required argument appId is not set");
        }

        FRAGMENT.appId = args.getString("appId");

        // getBoolean yields false for a missing flag, so the target is read only when
        // taggableTarget stored one.
        if (args.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.taggableTarget")) {
            FRAGMENT.taggableTarget = bookmarkableBundler.getBookmarkable("taggableTarget", args);
        }
    }

    public NotesFragment build() {
        NotesFragment fragment = new NotesFragment();
        // The builder's own bundle becomes the fragment's arguments, so calling taggableTarget on
        // this builder afterwards changes them too.
        fragment.setArguments(mArguments);

        return fragment ;
    }
}
