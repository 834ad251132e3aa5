/*
 * Holds the user-events state slice, a set of stream ids kept in an immutable dexx set. The action
 * creator makes an add action; the reducer starts empty, can be refilled from the persister, adds
 * ids and resets to empty. The epic watches the userEvents slice of the global state and writes it
 * to storage once it settles.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.github.andrewoma.dexx.collection.Set;
import com.github.andrewoma.dexx.collection.Sets;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Cursors;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public interface Events {

    @ActionCreator
    interface UserEventsActions {

        /**
         * Must stay equal to the literal used in Events$UserEventsActions_AutoImpl, or dispatched
         * adds will not match this type.
         */
        String ADD_EVENTS = "USER_EVENTS_ADD";

        @ActionCreator.Action(ADD_EVENTS)
        Action add(String ingressStreamId);
    }

    abstract class UserEventsReducer implements Reducer<Set<String>> {

        public static UserEventsReducer create() {
            return new UserEventsReducerImpl();
        }

        Set<String> initialState() {
            return Sets.of();
        }

        /**
         * Copies the stored java.util.Set into a dexx set; when nothing is stored under
         * USER_EVENTS and load gives null, the current state is kept.
         */
        Set<String> rehydrate(Set<String> state, Persister persister) {
            java.util.Set<String> events = persister.load(StorageKeys.USER_EVENTS);
            if (events != null) {
                return Sets.copyOf(events);
            } else {
                return state;
            }
        }

        Set<String> add(Set<String> state, String item) {
            // Dexx sets are persistent, so add returns a new set and leaves state as it was;
            // adding an id already present gives an equal set.
            return state.add(item);
        }

        /**
         * Ignores both arguments and returns a fresh empty set; the persister is not touched here.
         */
        Set<String> removeAll(Set<String> state, Persister persister) {
            return initialState();
        }
    }

    class UserEventsEpics {

        // Saves the user's event ids once they stop changing for 5 seconds; emits no actions
        GlobalAppEpic saveUserEvents(@ForApplication Persister persister) {
            // Debounce on the io scheduler means the save runs there, only after 5 seconds pass
            // with no new state; switchMap to an empty observable drops each set, so the epic
            // dispatches nothing.
            return (actions, state) -> RxUtils.asObservable(Cursors.map(state, GlobalAppState::userEvents))
                .debounce(5L, TimeUnit.SECONDS, Schedulers.io())
                .doOnNext(ids -> persister.save(StorageKeys.USER_EVENTS, ids.asSet()))
                .switchMap(s -> Observable.empty());
        }

    }
}
