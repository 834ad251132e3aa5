/*
 * Sets up a floating action menu with a favorites button and a notes button for one item. The two
 * bindBookmarkAndNotesButton overloads differ only in how the favorites button is drawn and what
 * its click does. Each first refreshes its controller's cache and then hands off to
 * bindFavoritesAndNotesFab, which redraws the favorites button every time the menu opens.
 * setupNotes subscribes to the briefcase store and switches the notes button between adding and
 * viewing notes as the count of visible notes changes. The caller must unsubscribe the returned
 * Subscription to stop those updates.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import androidx.core.graphics.drawable.DrawableCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.Utils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuideActionFabController {

    private final FollowBookmarkController mBookmarkController;

    private final SessionReminderController mSessionReminderController;

    private final BriefcaseHelper mBriefcaseHelper;

    /**
     * Used for labels, toasts and reminder drawables.
     */
    private final Context appContext;

    public GuideActionFabController(FollowBookmarkController bookmarkController,
                                    SessionReminderController sessionReminderController,
                                    BriefcaseHelper briefcaseHelper,
                                    Context appContext) {
        mBookmarkController = bookmarkController;
        mSessionReminderController = sessionReminderController;
        mBriefcaseHelper = briefcaseHelper;
        this.appContext = appContext;
    }

    public Subscription bindBookmarkAndNotesButton(Followable bookmark, FloatingActionMenu popupMenu,
                                                   BaseAppActivity activity) {
        int color = activity.getResources().getColor(R.color.ocean_blue);
        // Draws from the current state each time it runs. It runs once at bind and again on every
        // menu open, so changes made elsewhere appear when the menu reopens.
        Action1<FloatingActionButton> setupFavoritesButton = button -> {
            boolean isBookmarkActive = mBookmarkController.isBookmared(bookmark);
            Drawable drawableRemove = DrawableCompat.wrap(
                    activity.getResources().getDrawable(R.drawable.ic_star_fl));
            Drawable drawableAdd = DrawableCompat.wrap(
                    activity.getResources().getDrawable(R.drawable.ic_star_add_fl));

            DrawableCompat.setTint(drawableAdd, color);
            DrawableCompat.setTint(drawableRemove, color);
            // The filled star means the item is already a favorite and a click removes it;
            // otherwise the add star shows.
            button.setImageDrawable(isBookmarkActive ? drawableRemove : drawableAdd);
            button.setLabelText(appContext.getString(isBookmarkActive ? R.string.remove_from_favorites :
                    R.string.add_to_favorites));
        };
        // Refreshes the cache before the first draw so the initial icon matches the saved follow
        // records.
        mBookmarkController.updateBookmarks();
        return bindFavoritesAndNotesFab(popupMenu, activity, setupFavoritesButton, v -> {
            // Returns the new state: true after adding, which picks the added toast.
            boolean addedToFavorite = mBookmarkController.onBookmarkClicked(bookmark);
            // The menu closes 100 ms later on the menu view's handler; true animates the close.
            popupMenu.postDelayed(() -> popupMenu.close(true), 100);
            // toast feedback
            Toast.makeText(appContext, addedToFavorite ? R.string.added_to_favorites : R.string.removed_from_your_favorites, Toast.LENGTH_SHORT).show();
        }, bookmark);
    }

    public Subscription bindBookmarkAndNotesButton(Session session, FloatingActionMenu popupMenu,
                                                   BaseAppActivity activity) {
        int color = activity.getResources().getColor(R.color.ocean_blue);
        Action1<FloatingActionButton> setupFavoritesButton = button -> {
            // Personalized sessions show a reminder in place of a favorite.
            if (session.settings().personalized()) {
                int sessionReminder = mSessionReminderController.getSessionReminder(session);
                // Any positive minute count counts as set. Only 10, 30 and 60 have their own
                // icons, and other values fall back to the add icon, while the label depends only
                // on the value being above zero.
                boolean isReminderSet = sessionReminder > 0;
                Drawable drawableAdd;
                if (sessionReminder == 10) {
                    drawableAdd = appContext.getResources().getDrawable(R.drawable.ic_reminder_10_fl);
                } else if (sessionReminder == 30) {
                    drawableAdd = appContext.getResources().getDrawable(R.drawable.ic_reminder_30_fl);
                } else if (sessionReminder == 60) {
                    drawableAdd = appContext.getResources().getDrawable(R.drawable.ic_reminder_60_fl);
                } else {
                    drawableAdd = appContext.getResources().getDrawable(R.drawable.ic_reminder_add_fl);
                }
                drawableAdd = DrawableCompat.wrap(drawableAdd);
                DrawableCompat.setTint(drawableAdd, color);
                button.setImageDrawable(drawableAdd);
                button.setLabelText(appContext.getString(isReminderSet ? R.string.remove_reminder : R.string.set_reminder));
            } else {
                // Non-personalized sessions use the same star scheme as bookmarks but read their
                // state from SessionReminderController.
                boolean isBookmarkActive = mSessionReminderController.isBookmarked(session);
                Drawable drawableRemove = DrawableCompat.wrap(
                        activity.getResources().getDrawable(R.drawable.ic_star_fl));
                Drawable drawableAdd = DrawableCompat.wrap(
                        activity.getResources().getDrawable(R.drawable.ic_star_add_fl));

                DrawableCompat.setTint(drawableAdd, color);
                DrawableCompat.setTint(drawableRemove, color);
                button.setImageDrawable(isBookmarkActive ? drawableRemove : drawableAdd);
                button.setLabelText(appContext.getString(isBookmarkActive ? R.string.remove_from_favorites :
                        R.string.add_to_favorites));
            }
        };
        // Refreshes session state before the first draw for the same reason as the bookmark
        // overload.
        mSessionReminderController.updateSessions();
        // The click delegates to SessionReminderController and passes a callback that closes the
        // menu after 100 ms.
        return bindFavoritesAndNotesFab(popupMenu, activity,
                setupFavoritesButton, v -> mSessionReminderController.onBookmarkClicked(session, activity,
                        () -> popupMenu.postDelayed(() -> popupMenu.close(true), 100), true)
                , session);
    }

    /**
     * Finds both buttons by id inside the menu, so the menu layout must contain menu_bookmarks and
     * menu_notes; if either is missing, the button is null and the calls below throw.
     */
    private Subscription bindFavoritesAndNotesFab(FloatingActionMenu popupMenu, BaseAppActivity activity,
                                                  Action1<FloatingActionButton> setupFavoritesButton,
                                                  View.OnClickListener clickCallback,
                                                  Bookmarkable bookmark) {
        FloatingActionButton addToFavoritesButton =
                (FloatingActionButton) popupMenu.findViewById(R.id.menu_bookmarks);
        FloatingActionButton addAndViewNotesButton =
                (FloatingActionButton) popupMenu.findViewById(R.id.menu_notes);

        popupMenu.setClosedOnTouchOutside(true);
        int color = activity.getResources().getColor(R.color.ocean_blue);
        Utils.setFamColor(popupMenu, color);
        // Redraws only on opening, so the favorites button is current whenever the menu becomes
        // visible.
        popupMenu.setOnMenuToggleListener(opened -> {
            if (opened) {
                setupFavoritesButton.call(addToFavoritesButton);
            }
        });

        // The click listener is set once here; only the icon and label are redrawn later.
        addToFavoritesButton.setOnClickListener(clickCallback);
        setupFavoritesButton.call(addToFavoritesButton);

        // The notes subscription is the only one created, so it is what the caller receives to
        // dispose.
        return setupNotes(popupMenu, activity, addAndViewNotesButton, bookmark, color);
    }

    private Subscription setupNotes(FloatingActionMenu popupMenu, BaseAppActivity activity,
                                    FloatingActionButton addAndViewFAB, Bookmarkable bookmark, int color) {
        // bookmark and its id must be non-null, because equals is called on targetId in the filter
        // below.
        String targetId = bookmark.getId();
        Drawable viewNoteDrawable = DrawableCompat.wrap(
                activity.getResources().getDrawable(R.drawable.ic_note_fl));
        Drawable noteAddDrawable = DrawableCompat.wrap(
                activity.getResources().getDrawable(R.drawable.ic_message_fl));
        DrawableCompat.setTint(viewNoteDrawable, color);
        DrawableCompat.setTint(noteAddDrawable, color);

        addAndViewFAB.setLabelText(appContext.getString(R.string.add_note));
        addAndViewFAB.setImageDrawable(noteAddDrawable);
        // Initial add-note handler, used until the first note count arrives.
        addAndViewFAB.setOnClickListener(view -> {
            activity.switchContent(NewNoteFragment.
                    newInstanceCreateNote(activity.appId, activity.eventId, bookmark));
            popupMenu.postDelayed(() -> popupMenu.close(false), 100);
        });

        // For each emitted briefcase list, this counts the non-hidden NoteBriefcase entries whose
        // target id matches. count emits once per list, so a list with no matching notes yields 0
        // and resets the button to add mode.
        return mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(b -> Observable.from(b).ofType(NoteBriefcase.class)
                        .filter(nb -> !nb.isBriefcaseHidden() && targetId.equals(nb.getTargetId()))
                        .count()
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(notesCount -> {
                    // A positive count switches to view mode; for example, 3 notes formats
                    // notes_count with 3, and a click opens the notes list.
                    if (notesCount > 0) {
                        String label = appContext.getString(R.string.notes_count, notesCount);
                        addAndViewFAB.setLabelText(label);
                        addAndViewFAB.setImageDrawable(viewNoteDrawable);
                        addAndViewFAB.setOnClickListener(view -> {
                            // The intersection cast requires bookmark to also be Parcelable at
                            // runtime; otherwise the click throws ClassCastException.
                            activity.switchContent(NotesFragment.newInstance(activity, (Bookmarkable & android.os.Parcelable) bookmark));
                            popupMenu.postDelayed(() -> popupMenu.close(false), 100);
                        });
                    } else {
                        // Restores add mode when the count drops to zero, for example after the
                        // last note is hidden.
                        addAndViewFAB.setLabelText(appContext.getString(R.string.add_note));
                        addAndViewFAB.setImageDrawable(noteAddDrawable);
                        addAndViewFAB.setOnClickListener(view -> {
                            activity.switchContent(NewNoteFragment.
                                    newInstanceCreateNote(activity.appId, activity.eventId, bookmark));
                            // false closes the menu without animation.
                            popupMenu.postDelayed(() -> popupMenu.close(false), 100);
                        });
                    }
                });
    }

}
