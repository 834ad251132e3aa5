/*
 * Front end for briefcase state held in a reductor store. Writes go out as dispatched actions, and
 * reads come from the briefcase cursor, either as a snapshot or as an observable stream.
 * AppMetadataHelper.isSocial() decides the route. In social mode saves dispatch add and sync
 * dispatches a sync action. Otherwise saves dispatch addLocal and sync only returns the current
 * list. merge() is a standalone static routine that combines two briefcase lists by id.
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

@AppStageScope
public class BriefcaseHelper {

    /**
     * Its methods only build actions. Nothing changes until the action is passed to the
     * dispatcher.
     */
    private final Briefcases.BriefcasesActions actionCreator = Actions.from(Briefcases.BriefcasesActions.class);
    private final Cursor<Briefcases.State> briefcaseCursor;
    private final Dispatcher dispatcher;
    private final AppMetadataHelper appMetadataHelper;

    public BriefcaseHelper(Cursor<Briefcases.State> briefcaseCursor,
                           Dispatcher dispatcher,
                           AppMetadataHelper appMetadataHelper) {
        this.briefcaseCursor = briefcaseCursor;
        this.dispatcher = dispatcher;
        this.appMetadataHelper = appMetadataHelper;
    }

    /**
     * Sorts both inputs in place by timestamp, so the caller's lists are reordered and must be
     * mutable. Each briefcase in a is replaced by the first b entry with the same id when that
     * entry is strictly newer, and the matched entry is consumed. Unmatched b entries are appended
     * at the end. Example: a=[x@1, y@5] and b=[x@3, z@2] give [x@3, y@5, z@2].
     */
    public static List<Briefcase> merge(List<Briefcase> a,
                                        List<Briefcase> b) {
        Comparator<Briefcase> comparator = Utils.compareBy(Briefcase::timestamp);
        Collections.sort(a, comparator);
        Collections.sort(b, comparator);
        List<Briefcase> mergedList = new ArrayList<>();

        List<Briefcase> bBriefcases = new ArrayList<>(b);
        for (Briefcase oprConf : a) {
            String oprId = oprConf.id();
            Iterator<Briefcase> remoteConfIterator = bBriefcases.iterator();
            while (remoteConfIterator.hasNext()) {
                Briefcase remoteConf = remoteConfIterator.next();
                String taskId = remoteConf.id();
                if (taskId.equals(oprId)) {
                    // Equal timestamps keep a's entry; only a strictly newer timestamp from b
                    // wins.
                    if (oprConf.timestamp() < remoteConf.timestamp()) {
                        oprConf = remoteConf;
                    }
                    // the conflict is resolved, so drop it from the remaining briefcases
                    remoteConfIterator.remove();
                    break;
                }
            }
            mergedList.add(oprConf);
        }
        mergedList.addAll(bBriefcases);
        return mergedList;
    }

    public synchronized void save(Briefcase briefcase) {
        if (appMetadataHelper.isSocial()) {
            dispatcher.dispatch(actionCreator.add(briefcase));
        } else {
            dispatcher.dispatch(actionCreator.addLocal(briefcase));
        }
    }

    public Observable<List<Briefcase>> sync() {
        if (appMetadataHelper.isSocial()) {
            dispatcher.dispatch(actionCreator.sync());
        }
        // The list is read right after dispatching and emitted once. It reflects whatever the
        // store holds at that moment.
        return Observable.just(getBriefcases());
    }

    public Observable<List<Briefcase>> getBriefcaseObservable() {
        return RxUtils.asObservable(briefcaseCursor)
                .map(Briefcases.State::briefcases);
    }

    /**
     * Emits a state only after the cursor has been quiet for 2 seconds, and only if its view state
     * is not flagged as syncing. Debounce emits on RxJava's computation scheduler by default.
     */
    public Observable<List<Briefcase>> getSyncedBriefcaseObservable() {
        return RxUtils.asObservable(briefcaseCursor)
                .debounce(2L, TimeUnit.SECONDS)
                .filter(s -> !s.viewState().sync())
                .map(Briefcases.State::briefcases);
    }

    public synchronized List<Briefcase> getBriefcases() {
        return briefcaseCursor.getState().briefcases();
    }

    /**
     * Visits only briefcases that are instances of type, so the unchecked cast is guarded by
     * isInstance. This object's lock is held for the whole loop, and other threads calling the
     * synchronized methods wait until it ends.
     */
    public synchronized <T extends Briefcase> void forEach(Class<T> type, Action1<T> briefcaseProcessor) {
        for (Briefcase briefcase : getBriefcases()) {
            if (type.isInstance(briefcase)) {
                briefcaseProcessor.call((T) briefcase);
            }
        }
    }

    /**
     * The clearing is recorded as a briefcase built from the notification's event and id. It goes
     * through the same social or local path as any other save.
     */
    public void clearNotification(Notification notification) {
        save(NotificationClearBriefcase.create(notification.getEvent(), notification.getId()));
    }
}
