/*
 * Holds the attendee-list slice of the app state: its immutable State and ViewState values, the
 * action types and creators, the reducer helpers, and the epics that call RpcApi and the
 * Persister. A RELOAD action raises loading in the reducer while the reload epic fetches the first
 * page with the current sorting and answers with UPDATED or RELOAD_ERROR; a second epic fetches
 * filters on the same action. LOAD_MORE appends the next page found behind the stored cursor. Each
 * burst of UPDATED actions is saved to storage after a pause, and the restore epic reads that
 * snapshot back as RESTORE_FROM_CACHE when it is subscribed.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FunctionalUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface Attendees {

    /**
     * Shared action-creator instance that the epics use to build every outgoing attendee action.
     */
    AttendeeActions actions = Actions.from(AttendeeActions.class);

    /**
     * Value stored in ViewState by SET_SELECTION; ViewState.empty starts with people.
     */
    enum Selection {
        people,
        leaderboard
    }

    /**
     * Immutable slice value; every change goes through toBuilder, so the previous instance stays
     * untouched and can still be compared by reference.
     */
    @AutoValue
    abstract class State {
        public static Builder builder() {
            return new AutoValue_Attendees_State.Builder();
        }

        /**
         * Paging token returned with each page; loadMore passes it to attendeesFetchPage, and
         * every UPDATED replaces it.
         */
        public abstract String cursor();

        /**
         * Sort order that the reload epic uses to build the AttendeesConfig for the first page;
         * initialState sets firstName.
         */
        public abstract AttendeesConfig.Sorting sorting();

        /**
         * Persistent dexx list, not java.util.List; loadMore builds a longer copy with appendAll
         * instead of changing this one.
         */
        public abstract com.github.andrewoma.dexx.collection.List<Attendee> attendees();

        public abstract AttendeeAvailableFilters attendeeAvailableFilters();

        public abstract ViewState viewState();

        abstract Builder toBuilder();

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder cursor(String cursor);

            public abstract Builder sorting(AttendeesConfig.Sorting sorting);

            public abstract Builder attendees(com.github.andrewoma.dexx.collection.List<Attendee> attendeeList);

            public abstract Builder attendeeAvailableFilters(AttendeeAvailableFilters filters);

            public abstract Builder viewState(ViewState viewState);

            public abstract State build();
        }
    }

    /**
     * Request and display flags; each reducer helper copies this value with toBuilder and changes
     * only the fields its action concerns.
     */
    @AutoValue
    abstract class ViewState {
        public abstract boolean loading();

        public abstract boolean loadingMore();

        /**
         * Becomes true on UPDATED, on RESTORE_FROM_CACHE and also on a reload failure; none of the
         * helpers shown set it back to false.
         */
        public abstract boolean hasData();

        public abstract Selection selection();

        /**
         * Set by reloadFailed and cleared to null by loaded; a load-more failure leaves it as it
         * was.
         */
        public abstract Throwable error();

        /**
         * Wall-clock milliseconds from System.currentTimeMillis, stamped by either failure helper;
         * 0 in the empty view state.
         */
        public abstract long lastFailedRequest();

        abstract Builder toBuilder();

        public abstract ViewState withLoading(boolean loading);

        /**
         * Starting view: nothing loading, no data, people selected and lastFailedRequest 0; error
         * is not set here.
         */
        public static ViewState empty() {
            return builder()
                    .lastFailedRequest(0L)
                    .selection(Selection.people)
                    .loading(false)
                    .loadingMore(false)
                    .hasData(false)
                    .build();
        }

        public static Builder builder() {
            return new $AutoValue_Attendees_ViewState.Builder();
        }

        @AutoValue.Builder
        public static abstract class Builder {
            public abstract Builder loading(boolean loading);

            public abstract Builder loadingMore(boolean loadingMore);

            public abstract Builder hasData(boolean hasData);

            public abstract Builder selection(Selection selection);

            public abstract Builder error(Throwable throwable);

            public abstract Builder lastFailedRequest(long time);

            public abstract ViewState build();
        }
    }

    /**
     * Jackson-serialised snapshot that the cache epic writes and the restore epic reads. It holds
     * a java.util.List, so the list is converted with asList when saving and back with
     * IndexedLists.copyOf when restoring.
     */
    @AutoValue
    abstract class Cache {
        /**
         * Jackson builds the snapshot through this creator. The JsonProperty names here must stay
         * equal to those on the getters below, or saved data no longer maps back.
         */
        @JsonCreator
        public static Cache create(
                @JsonProperty("attendees") List<Attendee> attendees,
                @JsonProperty("cursor") String cursor,
                @JsonProperty("sorting") AttendeesConfig.Sorting sorting,
                @JsonProperty("filters") AttendeeAvailableFilters filters
        ) {
            return new AutoValue_Attendees_Cache(attendees, cursor, sorting, filters);
        }

        @JsonProperty("attendees")
        abstract List<Attendee> attendees();

        @JsonProperty("cursor")
        abstract String cursor();

        @JsonProperty("sorting")
        abstract AttendeesConfig.Sorting sorting();

        @JsonProperty("filters")
        abstract AttendeeAvailableFilters filters();
    }

    /**
     * Action types and creator signatures. The reducer switches on these strings, the epics filter
     * on them, and each method's parameter order fixes the payload index of its arguments.
     */
    @ActionCreator
    interface AttendeeActions {
        public static final String RELOAD = "ATTENDEES_RELOAD";
        public static final String LOAD_MORE = "ATTENDEES_LOAD_MORE";
        public static final String UPDATED = "ATTENDEES_UPDATED";
        public static final String SET_SORTING = "ATTENDEES_SET_SORTING";
        public static final String SET_SELECTION = "ATTENDEES_SET_SELECTION";
        public static final String RELOAD_ERROR = "ATTENDEES_RELOAD_ERROR";
        public static final String LOAD_MORE_ERROR = "ATTENDEES_LOAD_MORE_ERROR";
        public static final String RESTORE_FROM_CACHE = "ATTENDEES_RESTORE_FROM_CACHE";
        public static final String FILTERS_LOADED = "ATTENDEES_FILTERS_LOADED";

        @ActionCreator.Action(RELOAD)
        public abstract Action reload();

        @ActionCreator.Action(LOAD_MORE)
        public abstract Action loadMore();

        @ActionCreator.Action(UPDATED)
        public abstract Action updated(com.github.andrewoma.dexx.collection.List<Attendee> attendeeList, String cursor);

        @ActionCreator.Action(FILTERS_LOADED)
        public abstract Action filtersLoaded(AttendeeAvailableFilters filters);

        @ActionCreator.Action(SET_SORTING)
        public abstract Action setSorting(AttendeesConfig.Sorting sorting);

        @ActionCreator.Action(SET_SELECTION)
        public abstract Action setSelection(Selection selection);

        @ActionCreator.Action(RELOAD_ERROR)
        public abstract Action reloadError(Throwable error);

        @ActionCreator.Action(LOAD_MORE_ERROR)
        public abstract Action loadMoreError(Throwable throwable);

        @ActionCreator.Action(RESTORE_FROM_CACHE)
        public abstract Action restore(com.github.andrewoma.dexx.collection.List<Attendee> attendees, String cursor,
                                       AttendeesConfig.Sorting sorting,
                                       AttendeeAvailableFilters filters);
    }

    /**
     * Reducer base with one helper per action; each helper returns a new State built from current
     * and never changes current.
     */
    abstract class AtendeesReducer implements Reducer<State> {

        /**
         * Returns the package-level implementation that maps action types onto these helpers.
         */
        public static AtendeesReducer create() {
            return new AtendeesReducerImpl();
        }

        /**
         * Used when the incoming slice is null: an empty list, firstName sorting, empty filters
         * and an empty view state; cursor is left unset.
         */
        static State initialState() {
            return State.builder()
                    .attendees(IndexedLists.of())
                    .sorting(AttendeesConfig.Sorting.firstName)
                    .attendeeAvailableFilters(AttendeeAvailableFilters.empty())
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Only raises loading; the existing list and cursor stay in the state until UPDATED or
         * RELOAD_ERROR arrives.
         */
        State reload(State current) {
            return current.toBuilder()
                    .viewState(
                            current.viewState().toBuilder()
                            .loading(true)
                            .build()
                    )
                    .build();
        }

        /**
         * Only raises loadingMore; the list to append to stays in the state, where the loadMore
         * epic reads it.
         */
        State loadMore(State current) {
            return current.toBuilder()
                    .viewState(
                            current.viewState().toBuilder()
                                    .loadingMore(true)
                                    .build()
                    )
                    .build();
        }

        /**
         * Replaces the list instead of appending to it. For a load-more, the epic has already
         * joined the old and new items, so one helper serves both paths. Both loading flags drop,
         * error is cleared and hasData turns true.
         */
        State loaded(State current, com.github.andrewoma.dexx.collection.List<Attendee> attendeeList, String cursor) {
            return current.toBuilder()
                    .attendees(attendeeList)
                    .cursor(cursor)
                    .viewState(
                            current.viewState().toBuilder()
                                    .loading(false)
                                    .loadingMore(false)
                                    .error(null)
                                    .hasData(true)
                                    .build()
                    )
                    .build();
        }

        /**
         * Changes only the filters; the view flags are untouched, so a filters response does not
         * end a pending reload.
         */
        State filtersLoaded(State current, AttendeeAvailableFilters filters) {
            return current.toBuilder()
                    .attendeeAvailableFilters(filters)
                    .build();
        }

        /**
         * Only stores the sort order; the list is fetched again with it only once a RELOAD is
         * dispatched.
         */
        State setSorting(State current, AttendeesConfig.Sorting sorting) {
            return current.toBuilder()
                    .sorting(sorting)
                    .build();
        }

        State setSelection(State current, Selection selection) {
            return current.toBuilder()
                    .viewState(
                            current.viewState().toBuilder()
                                    .selection(selection)
                                    .build()
                    )
                    .build();
        }

        /**
         * Keeps the old list, stores the error and the failure time, and still marks hasData true;
         * loadingMore is left as it was.
         */
        State reloadFailed(State current, Throwable throwable) {
            return current.toBuilder()
                    .viewState(
                            current.viewState().toBuilder()
                                    .loading(false)
                                    .error(throwable)
                                    .hasData(true)
                                    .lastFailedRequest(System.currentTimeMillis())
                                    .build()
                    )
                    .build();
        }

        /**
         * Clears only loadingMore and stamps the failure time; the error field and the list are
         * left as they were.
         */
        State loadMoreFailed(State current, Throwable throwable) {
            return current.toBuilder()
                    .viewState(
                            current.viewState().toBuilder()
                                    .loadingMore(false)
                                    .lastFailedRequest(System.currentTimeMillis())
                                    .build()
                    )
                    .build();
        }

        /**
         * Overwrites the list, cursor, sorting and filters with the cached values, marks data as
         * present and turns both loading flags off; selection, error and lastFailedRequest keep
         * their current values.
         */
        State restoreFromCache(
                State current,
                com.github.andrewoma.dexx.collection.List<Attendee> attendees,
                String cursor,
                AttendeesConfig.Sorting sorting,
                AttendeeAvailableFilters filters
        ) {
            return current.toBuilder()
                     .attendees(attendees)
                     .cursor(cursor)
                     .sorting(sorting)
                     .attendeeAvailableFilters(filters)
                    .viewState(
                            current.viewState().toBuilder()
                                    .hasData(true)
                                    .loading(false)
                                    .loadingMore(false)
                            .build()
                    )
                    .build();
        }

    }

    /**
     * Factory methods for the attendee epics. Each returns a lambda that turns the action stream,
     * plus a cursor on the store, into a stream of new actions.
     */
    class EpicsModule {

        AppStageEpic reload(RpcApi api) {
            // When another RELOAD arrives, switchMap drops the result of a still-running
            // first-page request. Sorting is read from the store at the moment the action is
            // handled. Errors become a RELOAD_ERROR action inside the inner stream, so the outer
            // stream keeps listening after a failure.
            return (actions, state) -> actions
                    .filter(ActionFilters.ofType(AttendeeActions.RELOAD))
                    .switchMap(action -> {
                        AttendeesConfig config = AttendeesConfig.fetch(state.getState().attendees().sorting());
                        return api.attendeesInitialConfig(config)
                                .map(list -> Attendees.actions.updated(IndexedLists.copyOf(list.items()), list.cursor()))
                                .toObservable()
                                .onErrorResumeNext(error -> Observable.just(Attendees.actions.reloadError(error)));
                    });
        }

        AppStageEpic reloadAvailableFilters(RpcApi api) {
            // Runs next to the reload epic on the same RELOAD actions. A failed filters request
            // emits nothing, so the filters already stored remain.
            return (actions, state) -> actions
                    .filter(ActionFilters.ofType(AttendeeActions.RELOAD))
                    .switchMap(action ->
                            api.attendeeAvailableFilters()
                                    .toObservable()
                                    .map(Attendees.actions::filtersLoaded)
                                    .onErrorResumeNext(error -> Observable.empty())
                    );
        }

        AppStageEpic loadMore(RpcApi api) {
            // The slice is read once per LOAD_MORE, and both its cursor and its list come from
            // that snapshot. Example: 20 stored attendees and a page of 15 produce UPDATED with 35
            // items and the page's cursor. Failures become LOAD_MORE_ERROR.
            return (actions, state) -> actions
                    .filter(ActionFilters.ofType(AttendeeActions.LOAD_MORE))
                    .switchMap(action -> {
                        Attendees.State s = state.getState().attendees();
                        return api.attendeesFetchPage(s.cursor())
                                .toObservable()
                                .map(list -> {
                                    com.github.andrewoma.dexx.collection.List<Attendee> attendeeList =
                                            FunctionalUtils.appendAll(s.attendees(), list.items());
                                    return Attendees.actions.updated(attendeeList, list.cursor());
                                })
                                .onErrorResumeNext(throwable -> Observable.just(Attendees.actions.loadMoreError(throwable)));
                    });
        }

        AppStageEpic cache(Persister persister) {
            // The debounce on the io scheduler saves only the last UPDATED of a burst, once five
            // seconds pass without another; updates at 0 s, 2 s and 4 s lead to one save near 9 s
            // with the 4 s payload. Sorting and filters are read from the store at save time, not
            // at dispatch time. The closing switchMap to an empty stream means this epic
            // dispatches no actions of its own.
            return (actions, state) -> actions
                    .filter(ActionFilters.ofType(AttendeeActions.UPDATED))
                    .debounce(5L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                    .doOnNext(action -> {
                        com.github.andrewoma.dexx.collection.List<Attendee> attendeeList = action.getValue(0);
                        String cursor = action.getValue(1);
                        State st = state.getState().attendees();
                        AttendeesConfig.Sorting sorting = st.sorting();
                        AttendeeAvailableFilters filters = st.attendeeAvailableFilters();
                        Cache cache = Cache.create(
                                attendeeList.asList(),
                                cursor,
                                sorting,
                                filters
                        );
                        // Saved under StorageKeys.ATTENDEES, the same key the restore epic loads
                        // from.
                        persister.save(StorageKeys.ATTENDEES, cache);
                        timber.log.Timber.d("attendees cached, size = %d, sorting = %s",
                                attendeeList.size(), sorting);
                    })
                    .switchMap(action -> Observable.empty());
        }

        AppStageEpic restoreFromCache(Persister persister) {
            // Ignores both the actions and the state: on subscription it loads the snapshot once,
            // on the io scheduler. When nothing is stored, the callable returns null instead of an
            // action and is then filtered by RxUtils.notNull. A load error is swallowed into an
            // empty stream.
            return (actions, state) -> Observable.fromCallable((Callable<Object>) () -> {
                Cache cache = persister.load(StorageKeys.ATTENDEES);
                if (cache == null)
                    return null;
                timber.log.Timber.d("attendees restored, size = %d, cursor = %s, sorting = %s",
                        cache.attendees().size(), cache.cursor(), cache.sorting());
                // The stored java.util.List is copied into a dexx list because State holds that
                // type.
                return Attendees.actions.restore(IndexedLists.copyOf(cache.attendees()), cache.cursor(), cache.sorting(),
                        cache.filters());
            })
                    .filter(RxUtils.notNull)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .onErrorResumeNext(throwable -> Observable.empty());
        }
    }
}
