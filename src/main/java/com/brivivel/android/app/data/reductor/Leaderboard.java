/*
 * Holds the leaderboard slice of the app-stage state as immutable AutoValue objects, together with
 * its reducer steps and an epic that fetches the data. A LEADERBOARD_RELOAD action marks the state
 * as loading and also triggers the epic. The epic calls the RPC API and answers with a loaded or
 * loadingFailed action, and the reducer then stores the items or the error and clears the loading
 * flag. Each reducer step copies the state through toBuilder, so earlier state objects are left as
 * they were.
 */
package com.brivivel.android.app.data.reductor;

import android.support.annotation.Nullable;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.Collections;
import java.util.List;

public interface Leaderboard {

    @AutoValue
    abstract class State {
        static Builder builder() {
            return new AutoValue_Leaderboard_State.Builder();
        }

        public abstract List<LeaderboardAttendee> items();

        public abstract ViewState viewState();

        abstract Leaderboard.State.Builder toBuilder();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract State build();

            public abstract State.Builder items(List<LeaderboardAttendee> items);

            public abstract State.Builder viewState(ViewState viewState);
        }
    }

    @AutoValue
    abstract class ViewState {

        public static Builder builder() {
            return new AutoValue_Leaderboard_ViewState.Builder();
        }

        /**
         * isInitialized turns true after the first response, success or failure, and this reducer
         * never sets it back to false.
         */
        public abstract boolean isLoading();
        public abstract boolean isInitialized();

        /**
         * Null until a load fails; reload keeps it, and a later successful load clears it.
         */
        @Nullable
        public abstract Throwable error();

        abstract ViewState.Builder toBuilder();

        @AutoValue.Builder
        public abstract static class Builder {

            public abstract ViewState build();

            public abstract Builder isLoading(boolean isLoading);
            public abstract Builder isInitialized(boolean isInitialized);

            public abstract Builder error(@Nullable Throwable error);
        }
    }

    abstract class LeaderboardReducer implements Reducer<State> {

        /**
         * Starting state: no items, not loading, not initialized, and error left unset, so it is
         * null.
         */
        static State initial() {
            return State.builder()
                .items(Collections.emptyList())
                .viewState(ViewState.builder()
                    .isLoading(false)
                    .isInitialized(false).build())
                .build();
        }

        /**
         * Only raises isLoading; items and any earlier error stay, so old data remains available
         * while the new request runs.
         */
        State reload(State state) {
            return state.toBuilder()
                .viewState(state.viewState().toBuilder().isLoading(true).build())
                .build();
        }

        /**
         * Replaces items with the list exactly as given, with no copy made here, clears loading
         * and error, and marks the state initialized.
         */
        State loaded(State state, List<LeaderboardAttendee> attendees) {
            return state.toBuilder()
                .items(attendees)
                .viewState(state.viewState().toBuilder()
                    .isLoading(false)
                    .isInitialized(true)
                    .error(null)
                    .build())
                .build();
        }

        /**
         * Keeps the previous items and records the error; for example, a failure after a
         * successful load leaves those attendees in place with error set.
         */
        State loadingFailed(State state, Throwable error) {
            return state.toBuilder()
                .viewState(state.viewState().toBuilder()
                    .isLoading(false)
                    .isInitialized(true)
                    .error(error)
                    .build())
                .build();
        }

        public static LeaderboardReducer create() {
            return new LeaderboardReducerImpl();
        }
    }

    class LeaderboardEpics {

        /**
         * Action creator built from the interface, which the epic uses to wrap responses as
         * actions.
         */
        LeaderboardActions actionsCreator =
                Actions.from(LeaderboardActions.class);

        public AppStageEpic reload(RpcApi api) {
            // switchMap drops the previous request when a new reload arrives, so only the latest
            // response is dispatched; errors become a loadingFailed action instead of ending the
            // stream, which keeps the epic alive for later reloads.
            return (actions, state) -> actions
                .filter(ActionFilters.ofType(LeaderboardActions.LEADERBOARD_RELOAD))
                .switchMap(action ->
                    api
                        .fetchTopAttendees()
                        .map(items -> actionsCreator.loaded(items.items))
                        .onErrorReturn(error -> actionsCreator.loadingFailed(error))
                        .toObservable());
        }
    }
}
