/*
 * Schedules or cancels reminder alarms for the schedule sessions that briefcase entries of one
 * event point at. It reads the current app config and briefcase state once, finds each entry's
 * session and time zone in the config's schedule features, and then asks ReminderReceiver to set
 * or cancel the alarm. The fields are filled by ReminderHelper_MembersInjector, so an instance
 * must be injected before use.
 */
package com.brivivel.android.app.providers;

import android.content.Context;
import android.util.Pair;

import timber.log.Timber;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleBriefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.receivers.ReminderReceiver;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;
import rx.subscriptions.Subscriptions;

public class ReminderHelper {
    Cursor<AppConfigs.State> appConfigCursor;
    Cursor<Briefcases.State> briefcaseCursor;

    Context appContext;

    @BriefcaseEventId
    String briefcaseEventId;

    @AppId
    String appId;

    /**
     * Returns the subscription of the background work, or an empty one when the app config is
     * null. Only the state present at call time is used, so later briefcase or config changes need
     * another call; an error is logged and ends the work.
     */
    public Subscription updateReminderNotifications() {
        // Finds the session with the given id across all schedule features and days and pairs it
        // with its schedule's zone; the first match wins, and null means no session matched.
        Func2<ConfigDetails, String, Pair<Session, ZoneId>> getSessionAndZone =
                (configDetails, sessionId) -> {
                    //traverse all schedule features and days
                    for (ScheduleFeature schedule : configDetails.getFeaturesByClass(ScheduleFeature.class)) {
                        if (schedule.days() == null) continue;
                        for (Day day : schedule.days()) {
                            //find session in day
                            for (Session session : day.sessions()) {
                                if (session.id().equals(sessionId)) {
                                    //get time zone from schedule settings, UTC if that fails
                                    ZoneId zoneId = Utils.errorSafeResult(
                                            () -> ZoneId.of(schedule.settings().timeZone()),
                                            ZoneId.of("UTC")
                                    );
                                    //pair found session with zone
                                    return Pair.create(session, zoneId);
                                }
                            }
                        }
                    }
                    return null;
                };

        AppStageConfig appStageConfig = appConfigCursor.getState().appConfig();
        if (appStageConfig == null) {
            return Subscriptions.empty();
        }

        // Keeps only schedule briefcases of the injected event, then moves the session lookup and
        // alarm calls onto the io scheduler.
        return Observable.from(briefcaseCursor.getState().briefcases())
                .ofType(ScheduleBriefcase.class)
                .filter(scheduleBriefcase -> scheduleBriefcase.getEventId().equals(briefcaseEventId))
                .observeOn(rx.schedulers.Schedulers.io())
                .map(briefcase -> Pair.create(
                        getSessionAndZone.call(appStageConfig.data, briefcase.getTargetId()),
                        briefcase
                ))
                .filter(sessionZoneBriefcasePair -> sessionZoneBriefcasePair.first != null)
                .subscribe(sessionZoneBriefcasePair -> {

                    Session session = sessionZoneBriefcasePair.first.first;
                    ZoneId zoneId = sessionZoneBriefcasePair.first.second;
                    // The session start time is read as wall-clock time in the schedule's zone,
                    // giving the moment passed to setAlarm.
                    ZonedDateTime zonedDateTime = ZonedDateTime.of(session.startTime(), zoneId);
                    ScheduleBriefcase briefcase = sessionZoneBriefcasePair.second;

                    // A hidden briefcase or a reminder value of 0 cancels any alarm for the
                    // session, keyed by the session id.
                    if (briefcase.isBriefcaseHidden() || briefcase.attrs().reminder() == 0) {
                        ReminderReceiver.cancel(appContext, session.id());
                        Timber.d("reminder canceled for session %s", briefcase.getTargetId());
                    } else {
                        // sourceEventId stays null when the briefcase belongs to the app's own
                        // event; otherwise it carries the briefcase's event id.
                        String sourceEventId = null;
                        if (!appId.equals(briefcase.getEventId())) { //feed to event case
                            sourceEventId = briefcase.getEventId();
                        }


                        ReminderReceiver.setAlarm(appContext, appId, sourceEventId,
                                session, zonedDateTime, briefcase.attrs().reminder()
                        );
                        Timber.d("reminder created for session %s", briefcase.getTargetId());
                    }
                }, throwable -> Timber.e(throwable, "Error while updating reminders"));

    }

}
