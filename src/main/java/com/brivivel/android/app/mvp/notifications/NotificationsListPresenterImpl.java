/*
 * Drives the notification list by combining the notification dataset with clear and read records
 * stored as briefcases. The result is an ordered map from container to notifications, which is
 * pushed to the view. Two subjects hold shared state: readMarkSubject holds the timestamp of the
 * last read notification, with the epoch meaning none, and readSubject holds the id last saved as
 * read. readSubject also triggers the briefcase sync started by startAutoSync. bindView must run
 * before refresh or startAutoSync, because it creates the subscriptions they use.
 */
package com.brivivel.android.app.mvp.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Pair;

import com.brivivel.android.app.data.Timestamped;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.UtilityFunctions;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class NotificationsListPresenterImpl extends BasePresenter<NotificationsListPresenter.View> implements NotificationsListPresenter {

    /**
     * Epoch sentinel for "no read mark"; removeSystemNotifications does nothing while the mark
     * equals it.
     */
    private static final Date DEFAULT_DATE = new Date(0L);

    /**
     * Both are recreated on every bindView and added to that binding's composite, so they end with
     * it.
     */
    private SerialSubscription refreshSubscription;
    private CompositeSubscription syncSubscription;

    private final Context context;
    private final NotificationManager notificationManager;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final ReminderHelper reminderHelper;
    private final BriefcaseHelper briefcaseHelper;
    private final AppMetadataHelper appMetadataHelper;
    private final NotificationsReactiveDataset notificationsReactiveDataset;
    private final FlowUtils flowUtils;
    private final PowerManager powerManager;
    private final EventsProvider eventsProvider;

    /**
     * Insertion-ordered copy of the last map shown, newest group first; it is replaced wholesale
     * on each emission and edited by clearNotifications.
     */
    private final Map<NotificationContainer, List<Notification>> notificationMap;
    /**
     * The initial sentinel lets the combineLatest in updateNotifications emit before any read mark
     * is found.
     */
    private final BehaviorSubject<Date> readMarkSubject;
    /**
     * The initial empty id gives the autosync combineLatest a value before the first read is
     * saved.
     */
    private final BehaviorSubject<String> readSubject;
    private final NotificationTimeComparator notificationTimeComparator;

    NotificationsListPresenterImpl(Context context,
                                   Cursor<AppearanceSettings.Colors> appColorsCursor,
                                   ReminderHelper reminderHelper,
                                   BriefcaseHelper briefcaseHelper,
                                   AppMetadataHelper metadataHelper,
                                   NotificationsReactiveDataset notificationsReactiveDataset,
                                   FlowUtils flowUtils,
                                   EventsProvider eventsProvider) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.appColorsCursor = appColorsCursor;
        this.reminderHelper = reminderHelper;
        this.briefcaseHelper = briefcaseHelper;
        appMetadataHelper = metadataHelper;
        this.notificationsReactiveDataset = notificationsReactiveDataset;
        this.flowUtils = flowUtils;
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.eventsProvider = eventsProvider;
        notificationMap = new LinkedHashMap<>();
        readMarkSubject = BehaviorSubject.create(DEFAULT_DATE);
        readSubject = BehaviorSubject.create("");
        notificationTimeComparator = new NotificationTimeComparator();
    }

    @Override
    protected void bindView(View view, CompositeSubscription compositeSubscription) {
        refreshSubscription = new SerialSubscription();
        syncSubscription = new CompositeSubscription();

        compositeSubscription.add(refreshSubscription);
        compositeSubscription.add(syncSubscription);

        compositeSubscription.add(RxUtils.asObservable(appColorsCursor)
                .compose(ReplayingShare.instance())
                .subscribe(view::setAppColors));

        // The reminder chain writes readMarkSubject, which the update chain combines with the
        // data, so each new read mark re-emits the map to the view.
        updateNotifications(compositeSubscription);
        updateNotificationsReminder(compositeSubscription);
    }

    private void updateNotifications(CompositeSubscription compositeSubscription) {
        // For each briefcase list, keeps only clear records and maps each event id to its cleared
        // notification id; a later record for the same event overwrites an earlier one, and
        // switchMap drops the work for an older list.
        Observable<Map<NotificationContainer, List<Notification>>> notificationsObservable =
                createNotificationsMap(briefcaseHelper.getBriefcaseObservable()
                        .switchMap(briefcases -> Observable
                                .from(briefcases)
                                .ofType(NotificationClearBriefcase.class)
                                .toMap(b -> b.attrs().event(),
                                        (Func1<NotificationClearBriefcase, String>) b -> b.attrs().version())));
        final NotificationsListPresenterImpl self = this;
        compositeSubscription.add(Observable.combineLatest(readMarkSubject,
                notificationsObservable,
                Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // The view receives this field itself, not a copy, so later clears change what
                    // it holds.
                    self.notificationMap.clear();
                    self.notificationMap.putAll(pair.second);
                    self.withView(View::onRefreshed);
                    self.withView(view -> view.onNotificationsReceived(self.notificationMap, pair.first));
                    self.removeSystemNotifications();
                },
                e -> {
                    // An error, including the missing-event exception from createContainer, ends
                    // this subscription, so no later data reaches the view during this binding.
                    self.withView(view -> view.onNotificationsUpdateError(e));
                }));
    }

    private Observable<Map<NotificationContainer, List<Notification>>> createNotificationsMap(
            Observable<Map<String, String>> newReadNotificationsObservable) {
        final NotificationsListPresenterImpl self = this;
        // combineLatest yields an inner Observable for each pair of inputs, and flatMap with
        // identity flattens these into the emitted maps.
        return Observable.combineLatest(notificationsReactiveDataset.getUpdates(), newReadNotificationsObservable,
                (notifications, lastReads) -> {
                    // Drops notifications that are not newer than their event's clear anchor,
                    // groups the rest by event and orders the groups newest first. The
                    // LinkedHashMap keeps that order. If two groups yield equal containers, as all
                    // groups do when isSingle() holds, the later list replaces the earlier one.
                    Map<String, Notification> mapClearByEvent = clearedNotificationsByEvent(lastReads, notifications);
                    return Observable.from(notifications)
                            .filter(notification -> isVisibleForUser(mapClearByEvent, notification))
                            .groupBy(Notification::getEvent)
                            .flatMap(Observable::toList)
                            .sorted(self::sort)
                            .toMap(self::containerSelector,
                                    notificationsList -> notificationsList,
                                    LinkedHashMap::new);
                }).flatMap(UtilityFunctions.identity());
    }

    private Map<String, Notification> clearedNotificationsByEvent(
            Map<String, String> lastReads,
            List<Notification> notifications) {
        // Example: lastReads {e1: n5} with n4 and n5 of e1 and n7 of e2 gives {e1: n5}. An event
        // whose cleared id is missing from the list gets no anchor, so all its notifications stay
        // visible.
        Map<String, Notification> mapCleared = new HashMap<>();
        for (Notification n : notifications) {
            String eventId = n.getEvent();
            String lastClearedId = lastReads.get(eventId);
            if (n.getId().equals(lastClearedId)) {
                mapCleared.put(eventId, n);
            }
        }
        return mapCleared;
    }

    private boolean isVisibleForUser(Map<String, Notification> mapClearByEvent, Notification n) {
        String eventId = n.getEvent();
        // The comparison is negative only when n is newer than the anchor. With the anchor at 100,
        // n at 105 stays, while the anchor itself and n at 90 are hidden.
        return !mapClearByEvent.containsKey(eventId)
                || notificationTimeComparator.compareTimeStamps(n, mapClearByEvent.get(eventId)) < 0;
    }

    private int sort(List<Notification> list1, List<Notification> list2) {
        // groupBy emits only non-empty groups, so get(0) exists; the group whose first item is
        // newer sorts first.
        return notificationTimeComparator.compareTimeStamps(list1.get(0), list2.get(0));
    }

    private NotificationContainer containerSelector(List<Notification> notificationList) {
        return createContainer(eventsProvider.getEvents(), notificationList.get(0));
    }

    private NotificationContainer createContainer(Notification notification) {
        return NotificationContainer.from(context,
                notification.getEvent(),
                notification.getEventName(),
                notification.getEventIcon());
    }

    private NotificationContainer createContainer(List<Event> eventList, Notification notification) {
        // Notifications with no event, and every notification when isSingle() holds, share the app
        // container.
        if (notification.getEvent() == null || appMetadataHelper.isSingle()) {
            return NotificationContainer.from(appMetadataHelper);
        } else {
            for (Event event : eventList) {
                if (event.id().equals(notification.getEvent())) {
                    return NotificationContainer.from(context, event);
                }
            }
            // Thrown inside toMap, this reaches the updateNotifications subscriber as
            // onNotificationsUpdateError.
            throw new IllegalArgumentException("Unable to find event with id: " + notification.getEvent());
        }
    }

    private void updateNotificationsReminder(CompositeSubscription compositeSubscription) {
        final NotificationsListPresenterImpl self = this;
        // Reduces each briefcase list to its greatest read-record version by String.compareTo,
        // seeded with an empty string, so a list with no read records yields that empty string.
        // For example, versions a2, a9 and a5 reduce to a9.
        compositeSubscription.add(briefcaseHelper.getBriefcaseObservable()
                .switchMap(briefcaseList ->
                        Observable.from(briefcaseList)
                                .ofType(NotificationReadBriefcase.class)
                                .map(m -> m.attrs().version())
                                .reduce("", (string1, string2) -> string1.compareTo(string2) < 0 ? string2 : string1)
                )
                .switchMap(lastReadNotificationID -> {
                    // Watches each dataset update for the notification with the latest read id and
                    // emits its timestamp. An id that is absent emits nothing, and switchMap drops
                    // the watch for an older id.
                    return self.notificationsReactiveDataset.getUpdates()
                            .flatMapIterable(list -> list)
                            .filter(notification -> lastReadNotificationID.equals(notification.getId()))
                            .map(Timestamped::getTimeStamp);
                })
                .defaultIfEmpty(DEFAULT_DATE)
                .subscribe(
                        self::setLastReadMark,
                        e -> timber.log.Timber.e(e, "error while ncRead retrieving")
                ));

        compositeSubscription.add(reminderHelper.updateReminderNotifications());

        compositeSubscription.add(notificationsReactiveDataset.getUpdates()
                .filter(notifications -> !notifications.isEmpty())
                .map(notifications -> {
                    // Sorts the emitted list in place, newest first, then hands the newest id to
                    // readNotifications.
                    Collections.sort(notifications, self.notificationTimeComparator);
                    return notifications.get(0).getId();
                })
                .subscribe(self::readNotifications,
                        e -> timber.log.Timber.e(e, "error while ncRead saving")));
    }

    private void setLastReadMark(Date timestamp) {
        // Pushes only changed dates, so an unchanged mark does not re-emit the map.
        if (!timestamp.equals(readMarkSubject.getValue())) {
            readMarkSubject.onNext(timestamp);
        }
    }

    private void readNotifications(String notificationId) {
        // Skips a repeat of the last saved id; otherwise it saves a read record and then emits on
        // readSubject, which also retriggers the autosync chain.
        if (!notificationId.equals(readSubject.getValue())) {
            final NotificationReadBriefcase readBriefcase = NotificationReadBriefcase.create(notificationId);
            briefcaseHelper.save(readBriefcase);
            readSubject.onNext(notificationId);
        }
    }

    private void removeSystemNotifications() {
        if (DEFAULT_DATE.equals(readMarkSubject.getValue())) {
            return;
        }

        for (Map.Entry<NotificationContainer, List<Notification>> entry : notificationMap.entrySet()) {
            removeSystemNotifications(entry.getValue());
        }
    }

    private void removeSystemNotifications(List<Notification> list) {
        Date lastReadDate = readMarkSubject.getValue();
        // Cancels the system notification tagged with each id and numbered 98 while that
        // notification is newer than the mark, and stops at the first one that is not, which
        // relies on newest-first order. With the mark at 100 and times 120, 110, 100 and 90, it
        // cancels the first two.
        for (Notification notification : list) {
            if (lastReadDate.compareTo(notification.getTimeStamp()) >= 0) {
                break;
            }
            notificationManager.cancel(notification.getId(), 98);
        }
    }

    @Override
    public void refresh() {
        final NotificationsListPresenterImpl self = this;
        // SerialSubscription.set unsubscribes a refresh still running before the new one starts;
        // success only signals onRefreshed.
        refreshSubscription.set(notificationsReactiveDataset.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> self.withView(View::onRefreshed),
                        e -> self.withView(view -> view.onNotificationsUpdateError(e))));
    }

    @Override
    public void clearNotifications(NotificationContainer container) {
        // Since equality ignores the drawable, a container rebuilt from the same id, name and URL
        // finds its group. The group's first notification is stored as the clear record; if
        // nothing is removed, nothing is stored.
        List<Notification> list = notificationMap.remove(container);
        if (list != null) {
            briefcaseHelper.clearNotification(list.get(0));
        }
        final NotificationsListPresenterImpl self = this;
        // Redraws at once from the local map and the current read mark, without waiting for the
        // data stream.
        withView(view -> view.onNotificationsReceived(self.notificationMap, self.readMarkSubject.getValue()));
    }

    @Override
    public void startAutoSync() {
        // Cold interval, so each subscriber below runs its own timer: first tick after one second,
        // then every sixty. A second call without stopAutoSync doubles the subscriptions.
        Observable<Long> tickObservable = Observable.interval(1L, 60L, TimeUnit.SECONDS);
        final NotificationsListPresenterImpl self = this;
        syncSubscription.add(tickObservable
                        .flatMap(ignored -> self.notificationsReactiveDataset.update())
                        .subscribe(l -> timber.log.Timber.d("notification updated"),
                                e -> timber.log.Timber.e(e, "notification update error"))
        );

        // Fires on each tick and on each new read id once both have a value. switchMap drops a
        // pending login check when a newer trigger arrives, and sync runs only when login is
        // complete.
        syncSubscription.add(Observable.combineLatest(tickObservable, readSubject,
                (tick, readValue) -> RxUtils.nop())
                .switchMap(ignored -> self.flowUtils
                        .loginActionRequired()
                        .toObservable())
                .filter(FlowUtils::loginComplete)
                .subscribe(briefcaseSyncResult -> {
                            self.briefcaseHelper.sync();
                            timber.log.Timber.d("Briefcase synced, numbers of breifcases = %d", self.briefcaseHelper.getBriefcases().size());
                        },
                        e -> timber.log.Timber.e(e, "Silent briefcase sync error")));
    }

    @Override
    public void stopAutoSync() {
        // clear unsubscribes the contents but keeps the composite usable, so startAutoSync can run
        // again.
        syncSubscription.clear();
    }

    @Override
    public void detachView() {
        super.detachView();
        boolean isScreenOn;
        // isInteractive needs API 20; older versions fall back to isScreenOn.
        if (Build.VERSION.SDK_INT > 19) {
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }

        // The sentinel halts system-notification cancelling until a new mark arrives, and lets
        // setLastReadMark push even the same date again.
        if (isScreenOn) {
            readMarkSubject.onNext(DEFAULT_DATE);
        }
    }

    /**
     * Orders newest first by comparing b's time with a's: for a at 5 and b at 9 it returns a
     * positive value, so b sorts before a.
     */
    private static class NotificationTimeComparator implements Comparator<Notification> {
        @Override
        public int compare(Notification a, Notification b) {
            return compareTimeStamps(a, b);
        }

        public int compareTimeStamps(Notification a, Notification b) {
            Date dateA = a.getTimeStamp();
            Date dateB = b.getTimeStamp();
            return dateB.compareTo(dateA);
        }
    }
}
