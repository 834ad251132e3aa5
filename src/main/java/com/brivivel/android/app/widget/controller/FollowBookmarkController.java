/*
 * Keeps an in-memory map from target id to the follow record for each non-hidden FollowBriefcase
 * that BriefcaseHelper stores, and toggles entries when the user clicks. The constructor loads the
 * map once, and updateBookmarks reloads it from storage. A click flips whether the id is in the
 * map and saves a new record carrying the new state. bindBookmarkButton draws the star from the
 * map and wires clicks to that toggle.
 */
package com.brivivel.android.app.widget.controller;

import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class FollowBookmarkController {

    private final BriefcaseHelper mBriefcaseHelper;

    private final String mBriefcaseEventId;

    /**
     * Keyed by target id, so a later record with the same id replaces an earlier one while
     * loading. Hidden records are skipped, so they count as not followed.
     */
    private Map<String, FollowBriefcase> mFollowBriefcases = new HashMap<>();

    public FollowBookmarkController(BriefcaseHelper briefcaseHelper, @BriefcaseEventId String briefcaseEventId) {
        mBriefcaseHelper = briefcaseHelper;
        mBriefcaseEventId = briefcaseEventId;
        updateBookmarks();
    }

    public void updateBookmarks() {
        // Cleared first so records hidden since the last load drop out.
        mFollowBriefcases.clear();
        mBriefcaseHelper.forEach(FollowBriefcase.class, b -> {
            if (!b.isBriefcaseHidden()) {
                mFollowBriefcases.put( b.getTargetId(), b);
            }
        });
    }

    public boolean onBookmarkClicked(Followable followable) {
        boolean isBookmarkActive = mFollowBriefcases.get(followable.getId()) != null;
        // The record carries the opposite of the current state: an active bookmark yields a record
        // created with false, and its map entry is removed.
        FollowBriefcase followed = FollowBriefcase.create(mBriefcaseEventId, followable, !isBookmarkActive);
        if (isBookmarkActive) {
            mFollowBriefcases.remove(followable.getId());
        } else {
            mFollowBriefcases.put(followable.getId(), followed);
        }
        // Saved in both directions, so an unfollow is persisted as a record rather than by
        // deleting one.
        mBriefcaseHelper.save(followed);
        return !isBookmarkActive;
    }

    public boolean isBookmared(Followable bookmark) {
        return mFollowBriefcases.get(bookmark.getId()) != null;
    }

    public void bindBookmarkButton(Followable bookmark, ImageView followButton, Action0 afterClickAction) {
        // The icon reflects the state at bind time only; the click handler does not redraw it, so
        // afterClickAction is the caller's hook to rebind.
        followButton.setImageResource(isBookmared(bookmark) ? R.drawable.ic_star_active :
                R.drawable.ic_star_empty);
        followButton.setOnClickListener(v -> {
            onBookmarkClicked(bookmark);
            if (afterClickAction != null) {
                afterClickAction.call();
            }
        });
    }
}
