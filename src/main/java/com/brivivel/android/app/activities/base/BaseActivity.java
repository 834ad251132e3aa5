/*
 * Tracks app-level and per-event usage sessions for every activity, and applies window transitions
 * queued before the activity was opened. Each session id ("app", plus the injected event id when
 * there is one) keeps two timestamps in the default shared preferences. onStart and onNewIntent
 * decide whether a new session has begun, and onStop (or onNewIntent) records the last user
 * action. A session is new when more than 30 seconds have passed since the last recorded action.
 * Each new session is reported through the subclass's Keen helper, and app sessions also go to the
 * Logbook.
 */
package com.brivivel.android.app.activities.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.brivivel.android.app.analytics.Logbook;
import com.brivivel.android.app.analytics.keen.BaseKeenHelper;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.ui.navigation.transition.ActivityTransitionQueue;
import com.brivivel.android.app.ui.navigation.transition.PendingWindowTransition;
import com.brivivel.android.app.utils.AppMetadataHelper;

import io.keen.client.java.KeenClient;

public abstract class BaseActivity extends AppCompatActivity {
    public static final String APP = "app";

    /**
     * Injected; null when the activity is not tied to an event, in which case only the "app"
     * session is tracked.
     */
    @EventId public String eventId;
    public AppMetadataHelper mAppMetadataHelper;
    /**
     * Transition taken from the shared queue in onCreate or onNewIntent; its postponed part is
     * started in onResume, and it is kept so every later resume starts it again.
     */
    private PendingWindowTransition pendingWindowTransition;

    /**
     * Idle gap in milliseconds after which the next start counts as a new session.
     */
    private static final int TIMEOUT_FOR_NEW_SESSION = 1000 * 30;//30 seconds
    private static final String LAST_USER_ACTION = "last_activity_stop_";
    private static final String LAST_SESSION_START = "last_activity_start_";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyPendingWindowTransition();
    }

    private void applyPendingWindowTransition() {
        // poll takes the transition off the queue, so each queued transition is applied by only
        // one activity.
        pendingWindowTransition = ActivityTransitionQueue.getInstance().poll();
        if (null != pendingWindowTransition) {
            pendingWindowTransition.apply(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyPendingWindowTransition();
        // The session is checked before the last action is stamped; in the other order the fresh
        // timestamp would always make it look like the same session.
        checkNewSessionStarting();
        saveLastAction();
    }

    @Override
    protected void onStart() {
        super.onStart();

        checkNewSessionStarting();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPostponedActivityTransition();
    }

    private void startPostponedActivityTransition() {
        if (null != pendingWindowTransition) {
            pendingWindowTransition.startPostponed(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        saveLastAction();

        try {
            // Flushes queued analytics in the background; any failure is swallowed so stopping the
            // activity never throws.
            KeenClient.client().sendQueuedEventsAsync();
        } catch (Exception ignored) {}
    }

    private void checkNewSessionStarting() {
        if (eventId != null && eventSessionStarting(eventId)) {
            reportEventSession();
        }

        if (appSessionStarting()) {
            reportAppSession();
        }
    }

    private boolean appSessionStarting() {
        return eventSessionStarting(APP);
    }

    /**
     * Decides from the stored timestamps whether the session for this id has started over, and if
     * so records the start. With nothing stored, the defaults make the recency test fail (now
     * minus 30000 is far above Long.MIN_VALUE + 1), so the first check always starts a session.
     * Example: last action 100000 and start 125000 gives 95000 <= 100000, so it is the same
     * session; a start at 140000 gives 110000 > 100000, so it is a new session.
     */
    private boolean eventSessionStarting(String id) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        long lastActivityStart = sharedPrefs.getLong(LAST_SESSION_START + id, Long.MIN_VALUE);
        long lastUserAction = sharedPrefs.getLong(LAST_USER_ACTION + id, Long.MIN_VALUE + 1);
        long now = System.currentTimeMillis();

        // still the same session: the last action is recent and not before the session start
        if (now - TIMEOUT_FOR_NEW_SESSION <= lastUserAction && lastActivityStart <= lastUserAction) {
            return false;
        }

        // Setting the last action to Long.MAX_VALUE marks the session as open, so repeated checks
        // while the activity is visible pass the test until onStop writes a real time.
        sharedPrefs.edit().putLong(LAST_USER_ACTION + id, Long.MAX_VALUE).apply();
        sharedPrefs.edit().putLong(LAST_SESSION_START + id, now).apply();

        return true;
    }

    private void reportAppSession() {
        // Multi-event apps report sessions at app level; single apps report them per event in
        // reportEventSession, so each app reports sessions at only one of the two levels.
        if (isBrandedMultiEvent()) {
            getKeenHelper().reportSession();
        }

        Logbook.logAppSession();
    }

    private void reportEventSession() {
        if (!isBrandedMultiEvent()) {
            getKeenHelper().reportSession();
        }
    }

    private void saveLastAction() {
        if (eventId != null) {
            saveLastAction(eventId);
        }

        // The "app" key is always stamped, and the event key too when an event id is set, matching
        // the ids that checkNewSessionStarting tests.
        saveLastAction(APP);
    }

    private void saveLastAction(String id) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        long now = System.currentTimeMillis();
        sharedPrefs.edit().putLong(LAST_USER_ACTION + id, now).apply();
    }

    public boolean isBrandedMultiEvent() {
        // Reads the injected helper, so it may only be called after injection.
        return !mAppMetadataHelper.isSingle();
    }

    /**
     * Supplies the analytics helper used for session reports; it must be available by the first
     * onStart.
     */
    public abstract BaseKeenHelper getKeenHelper();
}
