/*
 * Counts unread notifications and unread chat messages and keeps the local data in sync. bindView
 * combines the notification, profile and chat streams with the stored briefcase records, which
 * mark what was read or cleared. It pushes both counts and their sum to the view whenever either
 * count changes. autoSyncNotifications starts a periodic refresh of the three data sources, which
 * runs while login is complete. It needs bindView to have run first, because it uses the sync
 * subscription created there.
 */
package com.brivivel.android.app.mvp.notifications;

import android.util.Pair;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.ChatClearBriefcase;
import com.brivivel.android.app.model.briefcase.ChatReadBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NotificationsPresenterImpl extends BasePresenter<NotificationsPresenter.View>
        implements NotificationsPresenter {

    /**
     * Interval between sync rounds; the first round starts immediately.
     */
    private static final long SYNC_PERIOD_SECONDS = 60L;

    private final FlowUtils flowUtils;
    private final BriefcaseHelper briefcaseHelper;
    private final NotificationsReactiveDataset notificationsDataset;
    private final ProfileReactiveDataset profileDataset;
    private final ChatReactiveDataset chatDataset;

    /**
     * Holds the periodic sync; it is owned by the view binding so that unbinding stops syncing.
     */
    private CompositeSubscription syncSubscription;

    NotificationsPresenterImpl(FlowUtils flowUtils,
                               BriefcaseHelper briefcaseHelper,
                               NotificationsReactiveDataset notificationsDataset,
                               ProfileReactiveDataset profileDataset,
                               ChatReactiveDataset chatDataset) {
        this.flowUtils = flowUtils;
        this.briefcaseHelper = briefcaseHelper;
        this.notificationsDataset = notificationsDataset;
        this.profileDataset = profileDataset;
        this.chatDataset = chatDataset;
    }

    @Override
    public void attachView(Action1<Integer> onChallengeComplete) {
        // Lets a caller that only needs the total unread count bind a lambda; the anonymous
        // SimpleView overrides only hasNewNotificationsOrMessages.
        attachView(new SimpleView() {
            @Override
            public void hasNewNotificationsOrMessages(int count) {
                onChallengeComplete.call(count);
            }
        });
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        // A new container is made on every bind, and autoSyncNotifications clears it and refills
        // it.
        syncSubscription = new CompositeSubscription();
        subscription.add(syncSubscription);

        final Observable<List<Briefcase>> briefcases = briefcaseHelper.getBriefcaseObservable();

        // Recomputed whenever notifications or briefcase records change; identical counts are not
        // passed downstream.
        final Observable<Integer> notificationsCount = Observable.combineLatest(
                notificationsDataset.getUpdates(),
                briefcases,
                this::countNewNotifications)
                .distinctUntilChanged();

        final Observable<Integer> messagesCount = Observable.combineLatest(
                profileDataset.getUpdates(),
                chatDataset.getUpdates(),
                briefcases,
                this::countNewMessages)
                .distinctUntilChanged();

        // combineLatest waits until each count has been emitted at least once, and the view then
        // gets both counts and their sum together.
        subscription.add(Observable.combineLatest(notificationsCount, messagesCount, Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counts -> withView(v -> {
                    v.showNewNotificationsCount(counts.first);
                    v.showNewMessagesCount(counts.second);
                    v.hasNewNotificationsOrMessages(counts.first + counts.second);
                }), RxUtils.track("new notifications count")));
    }

    @Override
    public void autoSyncNotifications() {
        // Calling this before any view is bound does nothing.
        if (syncSubscription == null) {
            return;
        }
        // Clearing first means repeated calls keep a single sync loop and do not stack them.
        syncSubscription.clear();
        // Ticks that arrive while the downstream is not ready are dropped, not buffered; concatMap
        // runs one round at a time, and a round is skipped unless FlowUtils reports that login is
        // complete.
        syncSubscription.add(Observable.interval(0L, SYNC_PERIOD_SECONDS, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .concatMap(tick -> flowUtils.loginActionRequired()
                        .toObservable()
                        .filter(FlowUtils::loginComplete)
                        .concatMap(loginAction -> Observable.merge(
                                notificationsDataset.update().map(list -> (Object) list),
                                chatDataset.update(null, null, -1).map(list -> (Object) list),
                                briefcaseHelper.sync().map(list -> (Object) list)))
                        .onErrorResumeNext(error -> {
                            // Errors are swallowed inside each round, so one failed round does not
                            // end the interval and the next tick tries again.
                            timber.log.Timber.e(error, "notifications sync error");
                            return Observable.empty();
                        }))
                .subscribe(RxUtils.nop()));
    }

    /**
     * Returns 0 for a null or empty list; otherwise it counts notifications newer than both the
     * last read one and the last one cleared for their event.
     */
    private int countNewNotifications(List<Notification> notifications, List<Briefcase> briefcases) {
        if (notifications == null || notifications.isEmpty()) {
            return 0;
        }

        String lastReadId = null;
        final Map<String, String> clearedByEvent = new HashMap<>();
        // Picks the greatest read version by String.compareTo; for clears, a later record for the
        // same event overwrites an earlier one.
        for (Briefcase briefcase : briefcases) {
            if (briefcase instanceof NotificationReadBriefcase) {
                final String version = ((NotificationReadBriefcase) briefcase).attrs().version();
                if (lastReadId == null || lastReadId.compareTo(version) < 0) {
                    lastReadId = version;
                }
            } else if (briefcase instanceof NotificationClearBriefcase) {
                final NotificationClearBriefcase clear = (NotificationClearBriefcase) briefcase;
                clearedByEvent.put(clear.attrs().event(), clear.attrs().version());
            }
        }

        // Converts the marker ids into timestamps; if a marker's id is not in the list, its date
        // stays null and that filter does not apply.
        Date lastReadDate = null;
        final Map<String, Date> clearedDateByEvent = new HashMap<>();
        for (Notification notification : notifications) {
            if (notification.getId().equals(lastReadId)) {
                lastReadDate = notification.getTimeStamp();
            }
            if (notification.getId().equals(clearedByEvent.get(notification.getEvent()))) {
                clearedDateByEvent.put(notification.getEvent(), notification.getTimeStamp());
            }
        }

        // Example: one event has notifications at times 10, 20 and 30, and the read marker names
        // the one at 20, so only the one at 30 counts, giving 1.
        int count = 0;
        for (Notification notification : notifications) {
            final Date timeStamp = notification.getTimeStamp();
            final Date clearedDate = clearedDateByEvent.get(notification.getEvent());
            if ((lastReadDate == null || timeStamp.after(lastReadDate))
                    && (clearedDate == null || timeStamp.after(clearedDate))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns 0 when there is no profile, no badge or no message list; otherwise it counts
     * incoming messages addressed to the user's badge that come after that sender's read and clear
     * markers.
     */
    private int countNewMessages(Profile profile, List<Message> messages, List<Briefcase> briefcases) {
        if (profile == null || profile.badge() == null || messages == null) {
            return 0;
        }
        final String myBadgeId = profile.badge().id();

        // Both maps are keyed by the other party's badge id and keep the greatest marker id per
        // badge.
        final Map<String, String> lastReadByBadge = new HashMap<>();
        final Map<String, String> clearedByBadge = new HashMap<>();
        for (Briefcase briefcase : briefcases) {
            if (briefcase instanceof ChatReadBriefcase) {
                final ChatReadBriefcase read = (ChatReadBriefcase) briefcase;
                putLatest(lastReadByBadge, read.attrs().badge(), read.attrs().last());
            } else if (briefcase instanceof ChatClearBriefcase) {
                final ChatClearBriefcase clear = (ChatClearBriefcase) briefcase;
                putLatest(clearedByBadge, clear.attrs().badge(), clear.attrs().version());
            }
        }

        int count = 0;
        for (Message message : messages) {
            final String fromId = message.entry().fromBadge().id();
            // Skips messages the user sent and messages addressed to some other badge.
            if (fromId.equals(myBadgeId) || !myBadgeId.equals(message.entry().toBadge().id())) {
                continue;
            }
            final String lastRead = lastReadByBadge.get(fromId);
            final String cleared = clearedByBadge.get(fromId);
            // Marker and message ids are compared as strings in lexicographic order; for example,
            // with a read marker "m05", message "m07" counts and "m03" does not.
            if ((lastRead == null || lastRead.compareTo(message.id()) < 0)
                    && (cleared == null || cleared.compareTo(message.id()) < 0)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Stores messageId under key only when no value exists yet or the existing one sorts lower, so
     * the map keeps the greatest id seen.
     */
    private static void putLatest(Map<String, String> map, String key, String messageId) {
        final String current = map.get(key);
        if (current == null || current.compareTo(messageId) < 0) {
            map.put(key, messageId);
        }
    }
}
