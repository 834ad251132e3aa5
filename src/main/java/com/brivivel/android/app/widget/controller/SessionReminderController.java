/*
 * Keeps an in-memory map of the current event's visible schedule bookmarks keyed by session id,
 * and drives a session's bookmark button from it. Binding sets the icon from the map and hooks a
 * click handler; a click opens a reminder picker for personalized sessions or toggles a plain
 * bookmark, confirming removals unless told not to. Every change goes through setBookmark, which
 * updates the map, saves the record, reports it, refreshes reminder notifications and runs the
 * caller's follow-up action.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

public class SessionReminderController {

    /**
     * Reminder choices in minutes; their order is the order of the picker items, and the icons in
     * bindBookmarkButton cover exactly these three values.
     */
    private static final int[] REMINDER_MINUTES = {10, 30, 60};

    private final BriefcaseHelper mBriefcaseHelper;
    private final String mBriefcaseEventId;
    private final KeenHelper mKeenHelper;
    private final ReminderHelper mReminderHelper;

    /**
     * Keyed by briefcase target id, matched against session.id(); holds only records that are not
     * hidden and belong to mBriefcaseEventId.
     */
    private final Map<String, ScheduleBriefcase> mScheduleBriefcases = new HashMap<>();

    public SessionReminderController(BriefcaseHelper briefcaseHelper,
                                     @BriefcaseEventId String briefcaseEventId,
                                     KeenHelper keenHelper,
                                     ReminderHelper reminderHelper) {
        mBriefcaseHelper = briefcaseHelper;
        mBriefcaseEventId = briefcaseEventId;
        mKeenHelper = keenHelper;
        mReminderHelper = reminderHelper;
        // Loads the map at once so lookups work right after construction.
        updateSessions();
    }

    public void updateSessions() {
        // Cleared first so records removed or hidden since the last load drop out; call this again
        // when stored bookmarks change elsewhere.
        mScheduleBriefcases.clear();
        mBriefcaseHelper.forEach(ScheduleBriefcase.class, b -> {
            if (!b.isBriefcaseHidden() && mBriefcaseEventId.equals(b.getEventId())) {
                // A later record with the same target id replaces an earlier one.
                mScheduleBriefcases.put(b.getTargetId(), b);
            }
        });
    }

    public boolean isBookmarked(Session session) {
        return mScheduleBriefcases.get(session.id()) != null;
    }

    public int getSessionReminder(Session session) {
        ScheduleBriefcase briefcase = mScheduleBriefcases.get(session.id());
        // 0 means no bookmark, but a bookmark can also hold 0 when it has no reminder, e.g. one
        // set by a plain star click.
        return briefcase == null ? 0 : briefcase.attrs().reminder();
    }

    public void bindBookmarkButton(Session session, ImageView bookmarkButton, Action0 afterClickAction,
                                   boolean withoutConfirmation, boolean personalized) {
        // This flag only picks the icon set; the click path decides by
        // session.settings().personalized().
        if (personalized) {
            int reminder = getSessionReminder(session);
            if (reminder == 10) {
                bookmarkButton.setImageResource(R.drawable.ic_reminder_10_fl);
            } else if (reminder == 30) {
                bookmarkButton.setImageResource(R.drawable.ic_reminder_30_fl);
            } else if (reminder == 60) {
                bookmarkButton.setImageResource(R.drawable.ic_reminder_60_fl);
            } else {
                // Any other reminder, including 0 for a session not bookmarked, shows the add
                // icon.
                bookmarkButton.setImageResource(R.drawable.ic_reminder_add_fl);
            }
        } else {
            bookmarkButton.setImageResource(isBookmarked(session) ? R.drawable.ic_star_active : R.drawable.ic_star_empty);
        }
        bookmarkButton.setOnClickListener(v -> onBookmarkClicked(session,
                activityOf(bookmarkButton.getContext()), afterClickAction, withoutConfirmation));
    }

    private static BaseAppActivity activityOf(Context context) {
        // Unwraps ContextWrapper layers, such as a themed wrapper around the activity, until a
        // BaseAppActivity is reached; the button must sit inside such an activity for the cast to
        // succeed.
        while (!(context instanceof BaseAppActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (BaseAppActivity) context;
    }

    public void onBookmarkClicked(Session session, BaseAppActivity activity, Action0 afterClickAction,
                                  boolean withoutConfirmation) {
        if (session.settings().personalized()) {
            chooseReminder(session, activity, afterClickAction);
        } else if (isBookmarked(session)) {
            // Removal skips the dialog when asked to; otherwise it happens only on confirm, and
            // cancel leaves the bookmark in place.
            if (withoutConfirmation) {
                setBookmark(session, activity, false, 0, afterClickAction);
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.remove_from_favorites)
                        .setPositiveButton(R.string.yes, (dialog, which) ->
                                setBookmark(session, activity, false, 0, afterClickAction))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        } else {
            setBookmark(session, activity, true, 0, afterClickAction);
        }
    }

    private void chooseReminder(Session session, BaseAppActivity activity, Action0 afterClickAction) {
        boolean reminderSet = getSessionReminder(session) > 0;
        // The removal item is added only when a reminder is set: with a 30 minute reminder there
        // are 4 items, indexes 0 to 2 for minutes and 3 for removal.
        int count = REMINDER_MINUTES.length + (reminderSet ? 1 : 0);
        CharSequence[] items = new CharSequence[count];
        for (int i = 0; i < REMINDER_MINUTES.length; i++) {
            items[i] = REMINDER_MINUTES[i] + " " + activity.getString(R.string.minutes_abbreviation);
        }
        if (reminderSet) {
            items[count - 1] = activity.getString(R.string.remove_reminder);
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.set_reminder)
                .setItems(items, (dialog, which) -> {
                    // Indexes at or past the minutes count can only come from the removal item.
                    if (which < REMINDER_MINUTES.length) {
                        setBookmark(session, activity, true, REMINDER_MINUTES[which], afterClickAction);
                    } else {
                        setBookmark(session, activity, false, 0, afterClickAction);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void setBookmark(Session session, BaseAppActivity activity, boolean active, int reminder,
                             Action0 afterClickAction) {
        // A fresh record is built for both adding and removing, so a removal saves an inactive
        // record rather than deleting one.
        ScheduleBriefcase briefcase = ScheduleBriefcase.create(mBriefcaseEventId, session.id(), reminder, active);
        // The map changes before the save and the follow-up action, so isBookmarked already
        // reflects the new state when they run.
        if (active) {
            mScheduleBriefcases.put(session.id(), briefcase);
        } else {
            mScheduleBriefcases.remove(session.id());
        }
        mBriefcaseHelper.save(briefcase);
        // -1 is reported for a removal, otherwise the reminder minutes, 0 for a plain bookmark.
        mKeenHelper.reportFavorite(session.id(), active ? reminder : -1);
        mReminderHelper.updateReminderNotifications();
        // Personalized sessions get no toast.
        if (!session.settings().personalized()) {
            Toast.makeText(activity, active ? R.string.added_to_favorites : R.string.removed_from_your_favorites,
                    Toast.LENGTH_SHORT).show();
        }
        // Runs last, after saving, so the caller can rebind the button against the new state.
        if (afterClickAction != null) {
            afterClickAction.call();
        }
    }
}
