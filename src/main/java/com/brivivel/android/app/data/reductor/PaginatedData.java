/*
 * Shared pieces for paged lists: a state contract with loading and reloading flags, action
 * creators for reload, load-more and results, and a reducer base that returns builders with those
 * flags set. An epic base runs the fetch for each reload or load-more action and turns the outcome
 * into a dataLoaded or dataLoadingFailed action. Subclasses supply the fetch calls and finish the
 * returned builders with their own fields.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.observable.ActionFilters;

import rx.Observable;
import rx.Single;

public interface PaginatedData {


    interface State {

        boolean isLoading();
        boolean isReloading();

        Builder toBuilder();

        interface Builder {

            Builder isLoading(boolean isLoading);
            Builder isReloading(boolean isReloading);
        }
    }

    interface PaginatedDataAction<ResonseData> {
        Action reload();
        Action loadMore();

        Action dataLoaded(ResonseData data);
        Action dataLoadingFailed(Throwable throwable);
    }

    abstract class PaginatedDataReducer<B extends State.Builder, S extends State> {

        /**
         * Returns an unbuilt builder so the caller can set more fields before building; the
         * unchecked cast relies on toBuilder returning a B.
         */
        B reload(S state) {
            return (B) state.toBuilder().isReloading(true);
        }

        B loadMore(S state) {
            return (B) state.toBuilder().isLoading(true);
        }

        /**
         * Clears both flags, so one result ends either kind of request.
         */
        B loaded(S state) {
            return (B) state.toBuilder()
                    .isLoading(false)
                    .isReloading(false);
        }
    }

    abstract class ProtoEpic<ResponseData, State> {

        private final PaginatedDataAction actions;
        private final String reloadAction;
        private final String loadMoreAction;

        protected ProtoEpic(PaginatedDataAction actions, String reloadAction, String loadMoreAction) {
            this.actions = actions;
            this.reloadAction = reloadAction;
            this.loadMoreAction = loadMoreAction;
        }

        /**
         * Each fetch gets the state read from the cursor at the moment the triggering action
         * arrives.
         */
        abstract Single<ResponseData> reload(State state);
        abstract Single<ResponseData> loadMore(State state);

        Observable<Object> reloadEpic(Observable<Action> action, Cursor<State> s) {
            // switchMap drops an unfinished reload when a new one arrives; failures become
            // dataLoadingFailed, so the stream keeps running.
            return action
                    .filter(ActionFilters.ofType(reloadAction))
                    .switchMap(requested -> reload(s.getState())
                            .map(data -> this.actions.dataLoaded(data))
                            .onErrorReturn(error -> actions.dataLoadingFailed(error))
                            .toObservable());
        }

        /**
         * Runs separately from reloadEpic, so a reload does not cancel a load-more already in
         * flight, and both results may arrive.
         */
        Observable<Object> loadMoreEpic(Observable<Action> action, Cursor<State> s) {
            return action
                    .filter(ActionFilters.ofType(loadMoreAction))
                    .switchMap(requested -> loadMore(s.getState())
                            .map(data -> this.actions.dataLoaded(data))
                            .onErrorReturn(error -> actions.dataLoadingFailed(error))
                            .toObservable());
        }
    }

}
