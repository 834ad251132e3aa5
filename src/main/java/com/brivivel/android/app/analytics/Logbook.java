/*
 * Routes app-wide user-action logging to any number of registered `Book` listeners. Each static
 * method forwards to `CAPTAIN_LOG`, a single internal `Book` whose overrides wrap the call in an
 * `Action` and hand it to `dispatchAll`. `dispatchAll` applies that action to every entry of
 * `logsArray`. `register` appends to the locked `LOGS` list and publishes a fresh array copy into
 * the volatile `logsArray`, so dispatch reads without locking. Events logged before any `register`
 * call reach nobody, and nothing in this class removes a `Book`.
 */
package com.brivivel.android.app.analytics;

import android.app.Activity;

import com.brivivel.android.app.activities.base.BaseAppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Global dispatcher for all user actions registered in the application.
 */
public final class Logbook {
    /**
     * Shared zero-length starting snapshot, so dispatch before the first registration loops zero
     * times instead of hitting null.
     */
    private static final Book[] EMPTY_LOGS = new Book[0];
    /**
     * Read-only snapshot of the registered books. It is replaced as a whole on each registration,
     * never edited in place, and volatile so other threads see the latest array.
     */
    private static volatile Book[] logsArray = EMPTY_LOGS;
    /**
     * Master list behind the snapshot. It is only touched inside `register` under its own lock.
     */
    private static final List<Book> LOGS = new ArrayList<>();

    /**
     * Single fan-out `Book` that every static method goes through. Each override turns its call
     * into an `Action`, so adding an event means adding it to `Book`, here and as a static method.
     */
    private static final Book CAPTAIN_LOG = new Book() {
        @Override
        public void logSignIn() {
            dispatchAll(Book::logSignIn);
        }

        @Override
        public void logSignUp() {
            dispatchAll(Book::logSignUp);
        }

        @Override
        public void logSignOut() {
            dispatchAll(Book::logSignOut);
        }

        @Override
        public void logProfileEdit() {
            dispatchAll(Book::logProfileEdit);
        }

        @Override
        public void logProfileComplete() {
            dispatchAll(Book::logProfileComplete);
        }

        @Override
        public void logEventCheckIn(String eventId) {
            // The lambda captures the argument, so every registered book receives the same
            // `eventId` value.
            dispatchAll(book -> book.logEventCheckIn(eventId));
        }

        @Override
        public void logEventCheckOut() {
            dispatchAll(Book::logEventCheckOut);
        }

        @Override
        public void logEventCodeEntered() {
            dispatchAll(Book::logEventCodeEntered);
        }

        @Override
        public void logEventSwitch() {
            dispatchAll(Book::logEventSwitch);
        }

        @Override
        public void logEventsSearchNoResults(String q, String type) {
            dispatchAll(book -> book.logEventsSearchNoResults(q, type));
        }

        @Override
        public void logQRCodeScan(String qrCode) {
            dispatchAll(book -> book.logQRCodeScan(qrCode));
        }

        @Override
        public void logHelpCenterAction(String action) {
            dispatchAll(book -> book.logHelpCenterAction(action));
        }

        @Override
        public void logPushNotificationsState(boolean enabled) {
            dispatchAll(book -> book.logPushNotificationsState(enabled));
        }

        @Override
        public void logPushNotificationsSound(boolean enabled) {
            dispatchAll(book -> book.logPushNotificationsSound(enabled));
        }

        @Override
        public void logOrganizationFollow(String id) {
            dispatchAll(book -> book.logOrganizationFollow(id));
        }

        @Override
        public void logOrganizationUnfollow(String id) {
            dispatchAll(book -> book.logOrganizationUnfollow(id));
        }

        @Override
        public void logResetPassword() {
            dispatchAll(Book::logResetPassword);
        }

        @Override
        public void logResetPasswordSent() {
            dispatchAll(Book::logResetPasswordSent);
        }

        @Override
        public void logAppSession() {
            dispatchAll(Book::logAppSession);
        }

        @Override
        public void logCreatePost() {
            dispatchAll(Book::logCreatePost);
        }

        @Override
        public void logAddComment() {
            dispatchAll(Book::logAddComment);
        }

        @Override
        public void logAddLike() {
            dispatchAll(Book::logAddLike);
        }

        @Override
        public void logPollVote() {
            dispatchAll(Book::logPollVote);
        }

        @Override
        public void logTimelineScrollingFinish(BaseAppActivity ofActivity) {
            dispatchAll(book -> book.logTimelineScrollingFinish(ofActivity));
        }

        @Override
        public void logLoveDialogAnswer(String answer) {
            dispatchAll(book -> book.logLoveDialogAnswer(answer));
        }

        @Override
        public void logRateDialogAnswer(String answer) {
            dispatchAll(book -> book.logRateDialogAnswer(answer));
        }

        @Override
        public void logSettingsMenuClick(String action) {
            dispatchAll(book -> book.logSettingsMenuClick(action));
        }

        // The third parameter is called `org` here but `reason` in the static method and in
        // `Book`. It is passed by position, so the value is unchanged.
        @Override
        public void trackScreen(Activity activity, String screen, String org) {
            dispatchAll(book -> book.trackScreen(activity, screen, org));
        }

        @Override
        public void logFeedbackSurveyDeclined() {
            dispatchAll(Book::logFeedbackSurveyDeclined);
        }

        // Reads the volatile field once into a local, so one call walks a single consistent
        // snapshot in registration order. A `register` during the loop only affects later calls.
        // An exception from one book propagates to the caller and the remaining books are not
        // called.
        private void dispatchAll(Action a) {
            Book[] bs = logsArray;
            for (int i = 0, length = bs.length; i < length; i++) {
                a.apply(bs[i]);
            }
        }
    };

    /**
     * Every static method below simply delegates to the matching `CAPTAIN_LOG` method, which fans
     * it out to all registered books.
     */
    public static void logSignIn() {
        CAPTAIN_LOG.logSignIn();
    }

    public static void logSignUp() {
        CAPTAIN_LOG.logSignUp();
    }

    public static void logSignOut() {
        CAPTAIN_LOG.logSignOut();
    }

    public static void logProfileEdit() {
        CAPTAIN_LOG.logProfileEdit();
    }

    public static void logProfileComplete() {
        CAPTAIN_LOG.logProfileComplete();
    }

    public static void logEventCheckIn(String eventId) {
        CAPTAIN_LOG.logEventCheckIn(eventId);
    }

    public static void logEventCheckOut() {
        CAPTAIN_LOG.logEventCheckOut();
    }

    public static void logEventCodeEntered() {
        CAPTAIN_LOG.logEventCodeEntered();
    }

    public static void logEventSwitch() {
        CAPTAIN_LOG.logEventSwitch();
    }

    public static void logEventsSearchNoResults(String query, String type) {
        CAPTAIN_LOG.logEventsSearchNoResults(query, type);
    }

    public static void logQRCodeScan(String qrCode) {
        CAPTAIN_LOG.logQRCodeScan(qrCode);
    }

    public static void logHelpCenterAction(String action) {
        CAPTAIN_LOG.logHelpCenterAction(action);
    }

    public static void logPushNotificationsState(boolean enabled) {
        CAPTAIN_LOG.logPushNotificationsState(enabled);
    }

    public static void logPushNotificationsSound(boolean enabled) {
        CAPTAIN_LOG.logPushNotificationsSound(enabled);
    }

    public static void logOrganizationFollow(String id) {
        CAPTAIN_LOG.logOrganizationFollow(id);
    }

    public static void logOrganizationUnfollow(String id) {
        CAPTAIN_LOG.logOrganizationUnfollow(id);
    }

    public static void logResetPassword() {
        CAPTAIN_LOG.logResetPassword();
    }

    public static void logResetPasswordSent() {
        CAPTAIN_LOG.logResetPasswordSent();
    }

    public static void logAppSession() {
        CAPTAIN_LOG.logAppSession();
    }

    public static void logCreatePost() {
        CAPTAIN_LOG.logCreatePost();
    }

    public static void logAddComment() {
        CAPTAIN_LOG.logAddComment();
    }

    public static void logAddLike() {
        CAPTAIN_LOG.logAddLike();
    }

    public static void logPollVote() {
        CAPTAIN_LOG.logPollVote();
    }

    public static void logTimelineScrollingFinish(BaseAppActivity ofActivity) {
        CAPTAIN_LOG.logTimelineScrollingFinish(ofActivity);
    }

    public static void logLoveDialogAnswer(String answer) {
        CAPTAIN_LOG.logLoveDialogAnswer(answer);
    }

    public static void logRateDialogAnswer(String answer) {
        CAPTAIN_LOG.logRateDialogAnswer(answer);
    }

    public static void logFeedbackSurveyDeclined() {
        CAPTAIN_LOG.logFeedbackSurveyDeclined();
    }

    public static void logSettingsMenuClick(String action) {
        CAPTAIN_LOG.logSettingsMenuClick(action);
    }

    /**
     * The `reason` value lands in the parameter named `org` inside `CAPTAIN_LOG`.
     */
    public static void trackScreen(Activity activity, String screen, String reason) {
        CAPTAIN_LOG.trackScreen(activity, screen, reason);
    }

    /**
     * Adds a listener for all later events. Registering the same book twice keeps both entries, so
     * it receives each event twice.
     */
    public static void register(Book book) {
        // Rejects null before it can enter the snapshot, where it would fail later inside
        // `dispatchAll`.
        if (book == null) {
            throw new NullPointerException("book == null");
        }

        synchronized (LOGS) {
            LOGS.add(book);
            // Builds a new array from the list under the lock. Registering A then B moves
            // `logsArray` from [] to [A] to [A, B], each a separate array.
            logsArray = LOGS.toArray(new Book[LOGS.size()]);
        }
    }

    /**
     * Single-method callback that `dispatchAll` applies to each book. Method references such as
     * `Book::logSignIn` and capturing lambdas both fit it.
     */
    public interface Action {
        void apply(Book book);
    }

    /**
     * Listener base class whose every method is an empty no-op. A subclass overrides only the
     * events it handles, and all other events are silently ignored for it.
     */
    public static abstract class Book {
        public void logSignIn() {}
        public void logSignUp() {}
        public void logSignOut() {}
        public void logProfileEdit() {}
        public void logProfileComplete() {}
        public void logEventCheckIn(String eventId) {}
        public void logEventCheckOut() {}
        public void logEventCodeEntered() {}
        public void logEventSwitch() {}
        public void logEventsSearchNoResults(String query, String type) {}
        public void logQRCodeScan(String qrCode) {}
        public void logHelpCenterAction(String action) {}
        public void logPushNotificationsState(boolean enabled) {}
        public void logPushNotificationsSound(boolean enabled) {}
        public void logOrganizationFollow(String id) {}
        public void logOrganizationUnfollow(String id) {}
        public void logResetPassword() {}
        public void logResetPasswordSent() {}
        public void logAppSession() {}
        public void logCreatePost() {}
        public void logAddComment() {}
        public void logAddLike() {}
        public void logPollVote() {}
        public void logTimelineScrollingFinish(BaseAppActivity ofActivity) {}
        public void logLoveDialogAnswer(String answer) {}
        public void logRateDialogAnswer(String answer) {}
        public void logFeedbackSurveyDeclined() {}
        public void logSettingsMenuClick(String action) {}

        public void trackScreen(Activity activity, String screen, String reason) {}
    }
}
