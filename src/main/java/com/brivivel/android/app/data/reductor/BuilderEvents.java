/*
 * Defines the local events feature as a store slice: action types and creators, an immutable
 * state, a reducer, and epics that react to actions. LOAD sets loading in the reducer, while the
 * load epic calls the remote API and answers with EVENTS_LOADED or LOAD_FAILED. EVENTS_LOADED
 * replaces the stored lists and clears loading. The save epic persists a settled EVENTS_LOADED
 * payload as a Cache under BuilderStorageKeys.EVENTS, rehydrate rebuilds state from that Cache,
 * and the clear epic writes null there on META_ACTION_CLEAR.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.BuilderStorageKeys;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.retroapi.RpcApi;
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
import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface BuilderEvents {

    @ActionCreator
    interface LocalEventsActions {

        /**
         * These strings are the action types that ActionFilters.ofType matches in the epics below.
         */
        String LOAD = "LOCAL_EVENTS_LOAD";
        String LOAD_FAILED = "LOCAL_EVENTS_LOAD_FAILED";
        String EVENTS_LOADED = "LOCAL_EVENTS_LOADED";

        @ActionCreator.Action(LOAD)
        Action load();

        /**
         * The argument order fixes the payload positions: saveEvents reads events at index 0,
         * hasHidden at 1 and featuredOrder at 2.
         */
        @ActionCreator.Action(EVENTS_LOADED)
        Action dataLoaded(List<Event> events, boolean hasHidden, List<String> featuredOrder);

        @ActionCreator.Action(LOAD_FAILED)
        Action dataLoadFailed();
    }

    /**
     * Shared creator instance from the Reductor Actions factory; the load epic uses it to emit
     * result actions.
     */
    LocalEventsActions localEventsActions = Actions.from(LocalEventsActions.class);

    /**
     * Persisted form of the events state, mapped by Jackson under the property names events,
     * featuredOrder and hasHidden; it holds java.util lists, which rehydrate turns into dexx lists
     * with IndexedLists.copyOf.
     */
    @AutoValue
    abstract class Cache {
        @JsonCreator
        public static BuilderEvents.Cache create(
                @JsonProperty("events") List<Event> events,
                @JsonProperty("featuredOrder") List<String> featuredOrder,
                @JsonProperty("hasHidden") boolean hasHidden
        ) {
            return new AutoValue_BuilderEvents_Cache(events, featuredOrder, hasHidden);
        }

        @JsonProperty("events")
        abstract List<Event> events();

        @JsonProperty("featuredOrder")
        abstract List<String> featuredOrder();

        @JsonProperty("hasHidden")
        abstract boolean hasHidden();

    }

    @AutoValue
    abstract class LocalEventsState {

        /**
         * Starting state with no events, no featured order, nothing hidden and not loading; every
         * property is set, so build cannot fail here.
         */
        public static LocalEventsState empty() {
            return builder()
                    .events(IndexedLists.of())
                    .featuredOrder(IndexedLists.of())
                    .hasHidden(false)
                    .loading(false)
                    .build();
        }

        public static Builder builder() {
            return new AutoValue_BuilderEvents_LocalEventsState.Builder();
        }

        /**
         * Uses the dexx immutable list type, while Cache and the action payloads use
         * java.util.List; the reducer converts between them with IndexedLists.copyOf.
         */
        public abstract com.github.andrewoma.dexx.collection.List<Event> events();

        public abstract com.github.andrewoma.dexx.collection.List<String> featuredOrder();

        public abstract boolean hasHidden();

        public abstract boolean loading();

        public abstract Builder toBuilder();

        @AutoValue.Builder
        public static abstract class Builder {

            public abstract Builder events(com.github.andrewoma.dexx.collection.List<Event> events);

            public abstract Builder featuredOrder(com.github.andrewoma.dexx.collection.List<String> featuredOrder);

            public abstract Builder hasHidden(boolean hasHidden);

            public abstract Builder loading(boolean loading);

            public abstract LocalEventsState build();
        }

    }

    abstract class LocalEventsReducer implements Reducer<LocalEventsState> {

        public static LocalEventsReducer create() {
            return new LocalEventsReducerImpl();
        }

        static LocalEventsState initialState() {
            return LocalEventsState.empty();
        }

        /**
         * With nothing stored under the events key, the incoming state is returned unchanged;
         * otherwise the cached values replace it completely, and loading is forced to false so a
         * restored state never appears mid-request.
         */
        LocalEventsState rehydrate(LocalEventsState state, Persister persister) {
            final Cache cache = persister.load(BuilderStorageKeys.EVENTS);
            if(cache != null) {
                return LocalEventsState.builder()
                        .events(IndexedLists.copyOf(cache.events()))
                        .featuredOrder(IndexedLists.copyOf(cache.featuredOrder()))
                        .hasHidden(cache.hasHidden())
                        .loading(false)
                        .build();
            }
            return state;
        }

        /**
         * Sets only loading, so the existing events stay in the state while the request runs.
         */
        LocalEventsState load(LocalEventsState state) {
            return state.toBuilder()
                    .loading(true)
                    .build();
        }

        /**
         * Converts the payload lists into dexx lists, takes hasHidden from the payload and clears
         * loading.
         */
        LocalEventsState dataLoaded(LocalEventsState state, List<Event> events, boolean hasHidden, List<String> featuredOrder) {
            return state.toBuilder()
                    .events(IndexedLists.copyOf(events))
                    .hasHidden(hasHidden)
                    .featuredOrder(IndexedLists.copyOf(featuredOrder))
                    .loading(false)
                    .build();
        }

        /**
         * Keeps the previous events and flags and only clears loading, so a failed refresh leaves
         * the last loaded data in place.
         */
        LocalEventsState  dataLoadFailed(LocalEventsState state) {
            return state.toBuilder()
                    .loading(false)
                    .build();
        }

        /**
         * Ignores both the current state and the persister and returns the empty initial state;
         * the stored cache is overwritten separately by clearEvents.
         */
        LocalEventsState clear(LocalEventsState s, Persister persister) {
            return initialState();
        }

    }

    class EventsEpics {

        GlobalAppEpic loadEvents(@ForApplication final RpcApi api) {
            // switchMap drops an API call still in flight when a newer LOAD arrives, so only the
            // latest request's result is dispatched; onErrorReturn turns any API error into one
            // dataLoadFailed action instead of ending the epic's stream.
            return (GlobalAppEpic) (rawAction, rawStore) -> {
                return rawAction
                        .filter(ActionFilters.ofType(LocalEventsActions.LOAD))
                        .switchMap(action -> api.eventsPersonalized()
                                .map(response -> localEventsActions.dataLoaded(response.items, response.hasHidden, response.featuredOrder))
                                .onErrorReturn(tr -> localEventsActions.dataLoadFailed())
                                .toObservable()
                        );
            };
        }

        GlobalAppEpic saveEvents(@ForApplication final Persister persister) {
            return (GlobalAppEpic) (rawAction, rawStore) -> {
                return rawAction
                        .filter(ActionFilters.ofType(LocalEventsActions.EVENTS_LOADED))
                        .debounce(5L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                        .doOnNext(action -> {
                            // These unchecked casts depend on the payload order set by dataLoaded.
                            final List<Event> events = (List<Event>) action.getValue(0);
                            final boolean hasHidden = (boolean) action.getValue(1);
                            final List<String> featuredOrder = (List<String>) action.getValue(2);

                            final Cache cache = BuilderEvents.Cache.create(events, featuredOrder, hasHidden);
                            persister.save(BuilderStorageKeys.EVENTS, cache);
                        })
                        .switchMap(action -> Observable.empty());
            };
        }

        GlobalAppEpic clearEvents(@ForApplication final Persister persister) {
            return (GlobalAppEpic) (rawAction, rawStore) -> {
                return rawAction
                        .filter(ActionFilters.ofType("META_ACTION_CLEAR"))
                        .switchMap(action -> {
                            // Overwrites the stored events cache with null; the epic emits no
                            // actions.
                            persister.save(BuilderStorageKeys.EVENTS, null);
                            return Observable.empty();
                        });
            };
        }
    }

}
