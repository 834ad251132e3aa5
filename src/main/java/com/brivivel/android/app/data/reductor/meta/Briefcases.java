/*
 * Briefcase slice of the app state: action names and creators, a reducer turning those actions
 * into new State values, the immutable State and ViewState types, and epics doing network and
 * storage work. An add updates the list in the reducer while saveAddedBriefcase uploads it and
 * answers with a revision update. A sync sets the view flag, fetches changes from the highest
 * local revision, merges them, publishes the result with update and uploads any briefcase lacking
 * a revision, emitting syncFail on error. cacheBriefcases writes the list to storage when it
 * changes.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public interface Briefcases {

    class BriefcasesEpics {

        /**
         * Actions.from supplies an implementation of BriefcasesActions, which the epics use to
         * build the actions they emit back into the store.
         */
        BriefcasesActions actionCreator = Actions.from(BriefcasesActions.class);

        /**
         * Epic for BRIEFCASES_ADD: each added briefcase is saved through the API, and a successful
         * reply becomes an updateBriefcaseRevision action carrying the returned id and revision.
         */
        public GlobalAppEpic saveAddedBriefcase(@ForApplication RpcApi api) {
            // flatMap lets saves overlap; each attempt times out after 10 seconds and retry(2)
            // allows three attempts in all. A null reply is dropped, and a final error is replaced
            // by an empty stream, so a failed save emits no action and the state keeps whatever
            // revision it had.
            return (stream, state) -> stream

                    .filter(ActionFilters.ofType(BriefcasesActions.BRIEFCASES_ADD))

                    .map(action -> (Briefcase) action.getValue(0))

                    .flatMap(briefcase -> api
                            .briefcaseSave(briefcase)
                            .timeout(10L, TimeUnit.SECONDS)
                            .retry(2L)
                            .toObservable()
                            .filter(RxUtils.notNull)
                            .map(rev -> actionCreator.updateBriefcaseRevision(rev.id, rev.rev))
                            .onErrorResumeNext(Observable.<Action>empty())
                    );
        }

        /**
         * Epic for BRIEFCASES_SYNC: pulls briefcases changed from the newest local revision,
         * merges them into the local list, emits update and then a revision action for each
         * upload.
         */
        public GlobalAppEpic sync(@ForApplication RpcApi api) {
            return (stream, state) -> stream
                    .filter(ActionFilters.ofType(BriefcasesActions.BRIEFCASES_SYNC))
                    .concatMap((Func1<Action, Observable<? extends Object>>) action -> {
                        // Snapshot of the current list, used both to pick the starting revision
                        // and as the local side of the merge.
                        final List<Briefcase> briefcases = state.getState().briefcases().briefcases();

                        final String maxRev;
                        // With a null or empty list the sync passes null as its starting revision.
                        if ((briefcases == null) || (briefcases.size() == 0)) {
                            maxRev = null;
                        } else {
                            // Otherwise the start is the largest rev by String.compareTo, which is
                            // lexicographic: revisions "9" and "10" give "9".
                            maxRev = Collections.max(briefcases,
                                    (left, right) -> left.rev().compareTo(right.rev()))
                                    .rev();
                        }

                        // All downloaded briefcases are collected into one list before merging.
                        // The update action comes first, then concat adds one revision action per
                        // upload, and an error anywhere in download, merge or upload is logged and
                        // replaced by a single syncFail.
                        return syncAllBriefcases(api, maxRev)
                                .toList()
                                .map(downloaded -> BriefcaseHelper.merge(downloaded, briefcases))
                                .flatMap(synced -> Observable.concat(
                                        Observable.just(actionCreator.update(synced)),
                                        uploadIfNeeded(synced, api)
                                ))
                                .onErrorResumeNext(e -> {
                                    timber.log.Timber.e(e, "failed to sync briefcases");
                                    return Observable.just(
                                            actionCreator.syncFail()
                                    );
                                });
                    });
        }

        /**
         * Delegates paging to RxUtils.loadAllfromLastRev, giving it the starting revision, a call
         * that fetches one briefcaseSync page for a revision with null items removed, and
         * Briefcase::rev to read each item's revision.
         */
        private Observable<Briefcase> syncAllBriefcases(RpcApi api, String lastRev) {
            return RxUtils.loadAllfromLastRev(
                    lastRev,
                    rev -> api
                            .briefcaseSync(rev)
                            .map(response -> Utils.filterNotNull(response.items))
                            .toObservable(),
                    Briefcase::rev
            );
        }

        /**
         * Selects briefcases whose rev Utils.isEmpty reports as empty and saves each one, turning
         * every reply into an updateBriefcaseRevision action.
         */
        private Observable<Action> uploadIfNeeded(List<Briefcase> synced, RpcApi api) {
            List<Briefcase> toUpload = new ArrayList<>();

            for (Briefcase b : synced) {
                if (Utils.isEmpty(b.rev())) {
                    toUpload.add(b);
                }
            }

            // Returning empty means concat in the sync epic adds nothing after the update action.
            if (toUpload.isEmpty()) {
                return Observable.empty();
            } else {
                // Saves run concurrently through flatMap; unlike saveAddedBriefcase there is no
                // timeout or retry here, and an error flows up to the sync epic's
                // onErrorResumeNext.
                return Observable.from(toUpload)
                        .flatMap(b -> api.briefcaseSave(b)
                                .map(rev -> actionCreator.updateBriefcaseRevision(rev.id, rev.rev))
                                .toObservable());
            }
        }

        /**
         * Epic that persists the briefcase list; it watches state changes rather than actions, and
         * its Completables emit no items, so it dispatches nothing.
         */
        public GlobalAppEpic cacheBriefcases(@ForApplication Persister persister) {
            // debounce waits for 200 ms without a new state, on the main thread, before passing
            // the latest one. distinctUntilChanged compares whole Briefcases.State values, so a
            // change of the sync flag alone also triggers a save. switchMap unsubscribes from the
            // previous save when a newer state arrives. Writes run on the io scheduler and errors
            // complete quietly, so one failed write does not stop later caching.
            return (stream, state) -> Observable
                    .defer((Func0<Observable<GlobalAppState>>) () -> RxUtils.asObservable(state))
                    .debounce(200L, TimeUnit.MILLISECONDS,
                            rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(GlobalAppState::briefcases)
                    .distinctUntilChanged()
                    .switchMap(briefcaseState -> Completable
                            .fromAction(() -> persister.save(StorageKeys.BRIEFCASES, briefcaseState.briefcases()))
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .onErrorComplete()
                            .toObservable()
                    );
        }
    }

    /**
     * Each constant is an action type string; the reducer's switch matches these literal values,
     * so changing a constant's value means changing its case label too.
     */
    @ActionCreator
    interface BriefcasesActions {

        String BRIEFCASES_UPDATED = "BRIEFCASES_UPDATED";

        @ActionCreator.Action(BRIEFCASES_UPDATED)
        Action update(List<Briefcase> briefcases);

        String BRIEFCASES_ADD = "BRIEFCASES_ADD";

        @ActionCreator.Action(BRIEFCASES_ADD)
        Action add(Briefcase briefcase);

        String BRIEFCASES_ADD_LOCAL = "BRIEFCASES_ADD_LOCAL";

        @ActionCreator.Action(BRIEFCASES_ADD_LOCAL)
        Action addLocal(Briefcase briefcase);

        String BRIEFCASES_UPDATE_REV = "BRIEFCASES_UPDATE_REV";

        @ActionCreator.Action(BRIEFCASES_UPDATE_REV)
        Action updateBriefcaseRevision(String briefcaseId, String rev);

        String BRIEFCASES_SYNC = "BRIEFCASES_SYNC";

        @ActionCreator.Action(BRIEFCASES_SYNC)
        Action sync();

        String BRIEFCASES_SYNC_FAIL = "BRIEFCASES_SYNC_FAIL";

        @ActionCreator.Action(BRIEFCASES_SYNC_FAIL)
        Action syncFail();
    }

    /**
     * Each method returns a new State built via toBuilder and leaves the passed state as it was;
     * BriefcasesReducerImpl picks the method for each action.
     */
    abstract class BriefcasesReducer implements Reducer<State> {
        /**
         * State used when the store has none yet: an empty list and a view state with sync false.
         */
        State initial() {
            return State.builder()
                    .briefcases(Collections.<Briefcase>emptyList())
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Replaces only the list with what the persister holds under StorageKeys.BRIEFCASES,
         * keeping viewState; a missing entry becomes an empty list so later copies such as new
         * ArrayList<>(briefcases()) get a non-null list.
         */
        State rehydrate(State state, Persister persister) {
            List<Briefcase> briefcases = persister.load(StorageKeys.BRIEFCASES);

            if (briefcases == null) {
                briefcases = Collections.emptyList();
            }
            return state.toBuilder()
                    .briefcases(briefcases)
                    .build();
        }

        /**
         * Marks a sync as running; the list is not touched.
         */
        State sync(State state) {
            return state.toBuilder()
                    .viewState(ViewState.builder()
                            .sync(true)
                            .build())
                    .build();
        }

        /**
         * Clears the running flag after a failed sync and keeps the list.
         */
        State syncFail(State state) {
            return state.toBuilder()
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Replaces the whole list with the merged result and ends the sync in one step.
         */
        State update(State state, List<Briefcase> briefcases) {
            return state.toBuilder()
                    .briefcases(briefcases)
                    .viewState(ViewState.builder()
                            .sync(false)
                            .build())
                    .build();
        }

        /**
         * add and addLocal share addToState and so replace by id the same way; only the
         * BRIEFCASES_ADD type is also picked up by saveAddedBriefcase.
         */
        State add(State state, Briefcase briefcase) {
            return addToState(state, briefcase);
        }

        private State addToState(State state, Briefcase briefcase) {
            // Copying keeps the list of the previous State unmodified.
            final List<Briefcase> list = new ArrayList<>(state.briefcases());

            int index = -1;

            // search for a briefcase with the same id
            for (int i = 0; i < list.size(); i++) {
                final Briefcase b = list.get(i);

                if (b.id().equals(briefcase.id())) {
                    index = i;
                    break;
                }
            }

            // Only the first match is removed and the new briefcase is appended, so a replaced one
            // moves to the end: [A, B, C] plus a new B gives [A, C, B].
            if (index != -1) { // remove previous add
                list.remove(index);
            }

            list.add(briefcase);

            return state.toBuilder()
                    .briefcases(list)
                    .build();
        }

        State addLocal(State state, Briefcase briefcase) {
            return addToState(state, briefcase);
        }

        /**
         * Sets rev on the first briefcase whose id matches; if none matches, the same state object
         * is returned unchanged.
         */
        State updateBriefcaseRevision(State state, String briefcaseId, String rev) {
            final List<Briefcase> list = new ArrayList<>(state.briefcases());

            for (int i = 0; i < list.size(); i++) {
                final Briefcase b = list.get(i);

                if (b.id().equals(briefcaseId)) {
                    list.set(i, b.toBuilder().rev(rev).build());
                    state = state.toBuilder().briefcases(list).build();
                    break;
                }
            }

            return state;
        }

        /**
         * Returns BriefcasesReducerImpl, which supplies reduce.
         */
        public static BriefcasesReducer create() {
            return new BriefcasesReducerImpl();
        }
    }

    /**
     * Both parts are set through Builder; toBuilder is package-private, so only this package
     * derives changed copies.
     */
    @AutoValue
    abstract class State {
        public abstract List<Briefcase> briefcases();
        public abstract ViewState viewState();

        @AutoValue.Builder
        abstract static class Builder {
            public abstract Builder briefcases(List<Briefcase> briefcases);
            public abstract Builder viewState(ViewState viewState);
            public abstract State build();
        }

        abstract Builder toBuilder();

        public static Builder builder() {
            return new AutoValue_Briefcases_State.Builder();
        }
    }

    @AutoValue
    abstract class ViewState {
        public abstract boolean sync();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder sync(boolean sync);
            public abstract ViewState build();
        }

        public static Builder builder() {
            return new AutoValue_Briefcases_ViewState.Builder();
        }

        /**
         * Idle view value with sync false, used for the initial state and after a failed sync.
         */
        public static ViewState empty() {
            return ViewState.builder()
                    .sync(false)
                    .build();
        }
    }
}
