/*
 * Schedules, cancels and shows session reminders. setAlarm sets an AlarmManager broadcast to this
 * receiver at a fixed number of minutes before a session time, with the session and event details
 * as extras. cancel removes that broadcast by rebuilding an intent that matches it. When the
 * broadcast arrives, onReceive reads the extras back and posts a notification that opens the
 * session in ModalEventActivity. createReminderIntent is the shared key: a reminder can only be
 * cancelled if the intent used for it is rebuilt in exactly the same way.
 */
package com.brivivel.android.app.receivers;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import timber.log.Timber;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.SessionParams;

import org.threeten.bp.ZonedDateTime;

public class ReminderReceiver extends BroadcastReceiver {
    private static final String APP_ID = "appId";
    private static final String EVENT_ID = "eventId";
    private static final String SESSION_ID = "session_id";
    private static final String SESSION_TITLE = "session_title";
    private static final String BRIVIVEL_REMINDER_ACTION = "BRIVIVEL.REMINDER_ACTION";
    private static final String REMINDER_MIN = "reminder_in_minutes";
    /**
     * One fixed notification id shared by all reminders; the per-session tag passed to notify
     * keeps them apart.
     */
    private static final int REMINDER_ID = 465;

    @Override
    public void onReceive(Context context, Intent intent) {
        String appId = intent.getStringExtra(APP_ID);
        String eventId = intent.getStringExtra(EVENT_ID);
        String sessionId = intent.getStringExtra(SESSION_ID);
        String sessionTitle = intent.getStringExtra(SESSION_TITLE);
        // When the extra is missing, 10 minutes is used, and only in the ticker text.
        int inMinutes = intent.getIntExtra(REMINDER_MIN, 10);

        // Without a session id there is nothing to open and no tag for the notification, so the
        // broadcast is logged and dropped.
        if (sessionId == null) {
            Timber.w("Session id is null in Reminder receiver. Just ignoring it, but please investigate, other extras:(%s, %s, %s)",
                    appId, eventId, sessionTitle);
            return;
        }

        String eventIdWithoutPrefix = null;
        // An event id equal to "s_" plus the app id is passed on as null; for example, appId "42"
        // with eventId "s_42" gives null, while eventId "7" is kept.
        if (eventId != null && !eventId.equals("s_" + appId)) {
            eventIdWithoutPrefix = eventId;
        }

        SessionFragment sessionFragment = ContentSwitcherCompat.asFragment(
                SessionParams.create(sessionId), SessionFragment.class);
        Intent dstIntent = ModalEventActivity
                .intent(context, appId, eventIdWithoutPrefix, sessionFragment);

        // Using the session id's hash as request code gives each session its own PendingIntent, so
        // with FLAG_UPDATE_CURRENT a reminder for one session does not replace the target of
        // another's notification. Two ids with equal hashes would still share one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                sessionId.hashCode(), dstIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String ticker = context.getString(R.string.s_in_d_minutes, sessionTitle, inMinutes);

        notify(context, sessionId, ticker, ticker, pendingIntent);
    }

    private void notify(Context context, String sessionId, String smallText, String bigText,
                        PendingIntent pendingIntent) {

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Notification notification = new NotificationCompat.Builder(context)
                .setSound(defaultSoundUri)
                .setContentTitle((CharSequence) context.getResources().getString(R.string.app_name))
                .setContentText(smallText)
                .setSmallIcon(R.drawable.ic_reminder_statusbar)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText))
                .setAutoCancel(true)
                .setDefaults(-1)
                .build();

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The tag "reminder_" plus the session id, together with REMINDER_ID, identifies the
        // notification, so a second reminder for the same session replaces the first one instead
        // of adding another.
        notificationManager.notify("reminder_" + sessionId, REMINDER_ID, notification);
    }

    public static void setAlarm(Context context, String appId, String eventId, Session session,
                                ZonedDateTime timeOnAlarm, int inMinutes) {

        // Example: a session at 10:00 with inMinutes 15 fires at 09:45; if it is already 09:50,
        // nothing is scheduled and any earlier alarm is left as it was.
        ZonedDateTime date = timeOnAlarm.minusMinutes(inMinutes);
        long time = date.toInstant().toEpochMilli();

        if (time > System.currentTimeMillis()) {
            Intent intent = createReminderIntent(context, session.id());
            intent.putExtra(SESSION_ID, session.id());
            intent.putExtra(SESSION_TITLE, session.title());
            intent.putExtra(APP_ID, appId);
            intent.putExtra(EVENT_ID, eventId);
            intent.putExtra(REMINDER_MIN, inMinutes);

            // Request code 0 is shared by all sessions, but the session id category from
            // createReminderIntent makes the intents differ when PendingIntents are matched. Each
            // session therefore has its own alarm, and FLAG_UPDATE_CURRENT refreshes that
            // session's extras.
            PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // AlarmManager.set replaces any alarm with a matching PendingIntent, and RTC_WAKEUP
            // wakes the device at that wall-clock time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pending);
        }
    }

    public static void cancel(Context context, String sessionId) {
        // Extras are not used when PendingIntents are matched, so an intent built from the session
        // id alone finds the one set by setAlarm; FLAG_CANCEL_CURRENT then cancels the existing
        // PendingIntent as well.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0,
                createReminderIntent(context, sessionId), PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
    }

    private static Intent createReminderIntent(Context context, String sessionId) {
        Intent intent = new Intent(context, ReminderReceiver.class);
        intent.setAction(BRIVIVEL_REMINDER_ACTION);
        // The session id is added as a category because categories, unlike extras, count when
        // PendingIntents are compared.
        intent.addCategory(sessionId);
        return intent;
    }
}
