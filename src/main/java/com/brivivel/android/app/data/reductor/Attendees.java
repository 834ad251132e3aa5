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
import com.github.andrewoma.dexx.collection.g;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.a_2;
import com.yheriatovych.reductor.b.e;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface Attendees {

    AttendeeActions actions = a_2.a(AttendeeActions.class);

    enum Selection {
        people,
        leaderboard
    }

    @AutoValue
    abstract class State {
        public static Builder builder() {
            return new AutoValue_Attendees_State.Builder();
        }

        public abstract String cursor();

        public abstract AttendeesConfig.Sorting sorting();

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

    @AutoValue
    abstract class ViewState {
        public abstract boolean loading();

        public abstract boolean loadingMore();

        public abstract boolean hasData();

        public abstract Selection selection();

        public abstract Throwable error();

        public abstract long lastFailedRequest();

        abstract Builder toBuilder();

        public abstract ViewState withLoading(boolean loading);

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

    @AutoValue
    abstract class Cache {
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

    @com.yheriatovych.reductor.a.a_2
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

        @com.yheriatovych.reductor.a.a_2.a_3(a = RELOAD)
        public abstract Action reload();

        @com.yheriatovych.reductor.a.a_2.a_3(a = LOAD_MORE)
        public abstract Action loadMore();

        @com.yheriatovych.reductor.a.a_2.a_3(a = UPDATED)
        public abstract Action updated(com.github.andrewoma.dexx.collection.List<Attendee> attendeeList, String cursor);

        @com.yheriatovych.reductor.a.a_2.a_3(a = FILTERS_LOADED)
        public abstract Action filtersLoaded(AttendeeAvailableFilters filters);

        @com.yheriatovych.reductor.a.a_2.a_3(a = SET_SORTING)
        public abstract Action setSorting(AttendeesConfig.Sorting sorting);

        @com.yheriatovych.reductor.a.a_2.a_3(a = SET_SELECTION)
        public abstract Action setSelection(Selection selection);

        @com.yheriatovych.reductor.a.a_2.a_3(a = RELOAD_ERROR)
        public abstract Action reloadError(Throwable error);

        @com.yheriatovych.reductor.a.a_2.a_3(a = LOAD_MORE_ERROR)
        public abstract Action loadMoreError(Throwable throwable);

        @com.yheriatovych.reductor.a.a_2.a_3(a = RESTORE_FROM_CACHE)
        public abstract Action restore(com.github.andrewoma.dexx.collection.List<Attendee> attendees, String cursor,
                                       AttendeesConfig.Sorting sorting,
                                       AttendeeAvailableFilters filters);
    }

    abstract class AtendeesReducer implements Reducer<State> {

        public static AtendeesReducer create() {
            return new AtendeesReducerImpl();
        }

        static State initialState() {
            return State.builder()
                    .attendees(g.a())
                    .sorting(AttendeesConfig.Sorting.firstName)
                    .attendeeAvailableFilters(AttendeeAvailableFilters.empty())
                    .viewState(ViewState.empty())
                    .build();
        }

        State reload(State current) {
            return current.toBuilder()
                    .viewState(
                            current.viewState().toBuilder()
                            .loading(true)
                            .build()
                    )
                    .build();
        }

        State loadMore(State current) {
            return current.toBuilder()
                    .viewState(
                            current.viewState().toBuilder()
                                    .loadingMore(true)
                                    .build()
                    )
                    .build();
        }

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

        State filtersLoaded(State current, AttendeeAvailableFilters filters) {
            return current.toBuilder()
                    .attendeeAvailableFilters(filters)
                    .build();
        }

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

    class EpicsModule {

        AppStageEpic reload(RpcApi api) {
            return (actions, state) -> actions
                    .e(e.a(AttendeeActions.RELOAD))
                    .n(action -> {
                        AttendeesConfig config = AttendeesConfig.fetch(state.a().attendees().sorting());
                        return api.attendeesInitialConfig(config)
                                .c(list -> Attendees.actions.updated(g.a(list.items()), list.cursor()))
                                .b()
                                .k(error -> Observable.b(Attendees.actions.reloadError(error)));
                    });
        }

        AppStageEpic reloadAvailableFilters(RpcApi api) {
            return (actions, state) -> actions
                    .e(e.a(AttendeeActions.RELOAD))
                    .n(action ->
                            api.attendeeAvailableFilters()
                                    .b()
                                    .j(Attendees.actions::filtersLoaded)
                                    .k(error -> Observable.d())
                    );
        }

        AppStageEpic loadMore(RpcApi api) {
            return (actions, state) -> actions
                    .e(e.a(AttendeeActions.LOAD_MORE))
                    .n(action -> {
                        Attendees.State s = state.a().attendees();
                        return api.attendeesFetchPage(s.cursor())
                                .b()
                                .j(list -> {
                                    com.github.andrewoma.dexx.collection.List<Attendee> attendeeList =
                                            FunctionalUtils.appendAll(s.attendees(), list.items());
                                    return Attendees.actions.updated(attendeeList, list.cursor());
                                })
                                .k(throwable -> Observable.b(Attendees.actions.loadMoreError(throwable)));
                    });
        }

        AppStageEpic cache(Persister persister) {
            return (actions, state) -> actions
                    .e(e.a(AttendeeActions.UPDATED))
                    .b(5L, TimeUnit.SECONDS, rx.e.a_2.c())
                    .c(action -> {
                        com.github.andrewoma.dexx.collection.List<Attendee> attendeeList = action.a(0);
                        String cursor = action.a(1);
                        State st = state.a().attendees();
                        AttendeesConfig.Sorting sorting = st.sorting();
                        AttendeeAvailableFilters filters = st.attendeeAvailableFilters();
                        Cache cache = Cache.create(
                                attendeeList.a(),
                                cursor,
                                sorting,
                                filters
                        );
                        persister.save(StorageKeys.ATTENDEES, cache);
                        c.a.a_2.a("attendees cached, size = %d, sorting = %s",
                                attendeeList.b(), sorting);
                    })
                    .n(action -> Observable.d());
        }

        AppStageEpic restoreFromCache(Persister persister) {
            return (actions, state) -> Observable.a((Callable<Object>) () -> {
                Cache cache = persister.load(StorageKeys.ATTENDEES);
                if (cache == null)
                    return null;
                c.a.a_2.a("attendees restored, size = %d, cursor = %s, sorting = %s",
                        cache.attendees().size(), cache.cursor(), cache.sorting());
                return Attendees.actions.restore(g.a(cache.attendees()), cache.cursor(), cache.sorting(),
                        cache.filters());
            })
                    .e(RxUtils.notNull)
                    .b(rx.e.a_2.c())
                    .k(throwable -> Observable.d());
        }
    }
}
