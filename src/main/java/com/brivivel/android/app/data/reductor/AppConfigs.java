/*
 * Keeps the app's stage configuration in a Reductor store: an immutable State pairs the loaded
 * AppStageConfig with a ViewState of loading flags, ConfigActions defines the action names and
 * creators, and ConfigReducer maps each action to a new State. The EpicsModule epics perform the
 * side effects: a RELOAD action triggers a hub snapshot request whose outcome comes back as
 * UPDATED, NOT_MODIFIED or RELOAD_ERROR, and each changed config reaching the state is written to
 * the Persister, from which rehydrate restores it.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.ActionCreators;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.concurrent.TimeUnit;

import dagger.Provides;
import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Provides information about application configurations.
 */
public interface AppConfigs {

    /**
     * Loading state of the application config
     */
    @AutoValue
    abstract class ViewState {

        public abstract boolean hasData();

        public abstract boolean loading();

        /**
         * Timestamp of last "not modified" response on config check request.
         */
        public abstract long lastNotModifiedCheck();

        public abstract Builder toBuilder();

        public abstract ViewState withLoading(@javax.annotation.Nonnull final boolean loading);

        public static Builder builder() {
            return new $AutoValue_AppConfigs_ViewState.Builder();
        }

        /**
         * No data, not loading and a check timestamp of 0; updated and rehydrate also reset the
         * timestamp to 0.
         */
        public static ViewState empty() {
            return builder()
                    .hasData(false)
                    .loading(false)
                    .lastNotModifiedCheck(0)
                    .build();
        }

        @AutoValue.Builder
        public abstract static class Builder {

            public abstract Builder hasData(@javax.annotation.Nonnull final boolean hasData);

            public abstract Builder loading(@javax.annotation.Nonnull final boolean loading);

            public abstract Builder lastNotModifiedCheck(final long timestamp);

            public abstract ViewState build();

        }

    }

    // Actions
    @ActionCreator
    interface ConfigActions {

        String RELOAD = "APP_CONFIG_RELOAD";

        String UPDATED = "APP_CONFIG_UPDATED";

        String RELOAD_ERROR = "APP_CONFIG_RELOAD_ERROR";

        String RESTORE_CONFIG = "APP_CONFIG_RESTORE";

        String NOT_MODIFIED = "APP_CONFIG_NOT_MODIFIED";

        @ActionCreator.Action(RELOAD)
        Action reload(String hubId);

        @ActionCreator.Action(UPDATED)
        Action updated(AppStageConfig config);

        @ActionCreator.Action(RELOAD_ERROR)
        Action reloadError(Throwable error);

        @ActionCreator.Action(RESTORE_CONFIG)
        Action restoreConfig(AppStageConfig config);

        @ActionCreator.Action(NOT_MODIFIED)
        Action configNotModified();

    }

    /**
     * Whole state
     */
    @AutoValue
    abstract class State {

        public abstract ViewState viewState();

        public abstract AppStageConfig appConfig();

        public abstract Builder toBuilder();

        static Builder builder() {
            return new AutoValue_AppConfigs_State.Builder();
        }

        @AutoValue.Builder
        public abstract static class Builder {

            public abstract Builder viewState(@javax.annotation.Nonnull final ViewState viewState);

            public abstract Builder appConfig(@javax.annotation.Nonnull final AppStageConfig appConfig);

            public abstract State build();

        }

    }

    /**
     * Class providing reducing logic
     */
    abstract class ConfigReducer implements Reducer<State> {

        /*package*/ static ConfigReducer create() {
            return new ConfigReducerImpl();
        }

        State initialState() {
            return State.builder()
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Restores the config saved by the cacheConfig epic under APP_STAGE_CONFIG, runs the same
         * postParseValidate as a freshly fetched snapshot, and marks data present and not loading;
         * with nothing stored the given state is returned unchanged.
         */
        State rehydrate(State state, Persister persister) {
            AppStageConfig appStageConfig = persister.load(StorageKeys.APP_STAGE_CONFIG);
            if (appStageConfig != null) {
                appStageConfig.postParseValidate();

                return state.toBuilder()
                        .appConfig(appStageConfig)
                        .viewState(state.viewState().toBuilder()
                                .hasData(true)
                                .loading(false)
                                .lastNotModifiedCheck(0)
                                .build())
                        .build();
            } else {
                return state;
            }
        }

        /**
         * Replaces the config and marks data present and loading finished; resetting
         * lastNotModifiedCheck to 0 records that the latest answer was a real update rather than a
         * not-modified response.
         */
        State updated(State state, AppStageConfig appStageConfig) {
            return state.toBuilder()
                    .appConfig(appStageConfig)
                    .viewState(state.viewState().toBuilder()
                            .hasData(true)
                            .loading(false)
                            .lastNotModifiedCheck(0)
                            .build())
                    .build();
        }

        /**
         * Only raises the loading flag; config and timestamp stay as they are, and the request
         * itself is made by the reload epic reacting to the same action.
         */
        State reload(State state, String hubId) {
            return state.toBuilder()
                    .viewState(state.viewState().withLoading(true))
                    .build();
        }

        /**
         * Keeps the current config and stores the current wall-clock time in milliseconds as the
         * moment the server last confirmed the config was unchanged.
         */
        State notModified(State state) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .loading(false)
                            .lastNotModifiedCheck(System.currentTimeMillis())
                            .build())
                    .build();
        }

        /**
         * Clears loading but leaves hasData and the previous config in place, so a failed reload
         * keeps the last good config; the error itself is not stored.
         */
        State reloadError(State state, Throwable error) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .loading(false)
                            .build())
                    .build();
        }

        /**
         * Restoring a config has exactly the same effect on state as receiving an update.
         */
        State restoreConfig(State state, AppStageConfig config) {
            return updated(state, config);
        }

    }

    ConfigActions actions = ActionCreators.create(ConfigActions.class);

    class EpicsModule {

        @Provides
        AppStageEpic reload(final RpcApi rpcApi) {
            // Each RELOAD action starts its own snapshot request through flatMap, using the hub id
            // passed as the action's first value.
            return (actions, state) ->
                    actions
                            .filter(ActionFilters.ofType(ConfigActions.RELOAD))
                            .flatMap(action -> {
                                String hubId = action.<String>getValue(0);
                                return rpcApi.hubSnapshot(hubId)
                                        .flatMapObservable(response -> {
                                            // A "not-modified" status yields NOT_MODIFIED, so the
                                            // reducer stamps the check time without replacing the
                                            // config; any other response is validated and
                                            // dispatched as UPDATED.
                                            if ("not-modified".equals(response.status)) {
                                                Timber.i("Hub snapshot not modified");
                                                return Observable.just(AppConfigs.actions.configNotModified());
                                            } else {
                                                response.postParseValidate();
                                                Timber.i("Hub snapshot updated");
                                                return Observable.just(AppConfigs.actions.updated(response));
                                            }
                                        })
                                        .onErrorResumeNext(t -> {
                                            // Errors become a RELOAD_ERROR action inside the inner
                                            // stream, so one failed request does not end the epic
                                            // and later RELOAD actions are still handled.
                                            Timber.e(t, "failed to fetch snapshot");
                                            return Observable.just(AppConfigs.actions.reloadError(t));
                                        });
                            });
        }

        @Provides
        AppStageEpic cacheConfig(final Persister persister) {
            return (actions, cursor) -> {
                // defer reads the state cursor only once the epic is subscribed; debounce waits
                // for 200 ms without state changes, so a burst of changes leads to one save, and
                // distinctUntilChanged skips a config equal to the one emitted before it.
                return Observable.defer(() -> RxUtils.asObservable(cursor))
                        .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .map(state -> state.configs().appConfig())
                        .filter(RxUtils.notNull)
                        .distinctUntilChanged()
                        .flatMap(appConfig -> {
                            // This save runs on the thread the debounce emits on, the Android main
                            // thread, and its duration is logged in milliseconds.
                            long startTime = System.currentTimeMillis();
                            persister.save(StorageKeys.APP_STAGE_CONFIG, appConfig);
                            Timber.i("Hub snapshot cached (time: %d ms)", System.currentTimeMillis() - startTime);

                            // A further save runs on the io scheduler; onErrorComplete drops a
                            // failed write so the epic stays alive, and since a Completable emits
                            // no items this epic dispatches no actions.
                            return Completable.fromAction(() -> {
                                persister.save(StorageKeys.APP_STAGE_CONFIG, appConfig);
                            })
                                    .subscribeOn(Schedulers.io())
                                    .onErrorComplete()
                                    .toObservable();
                        });
            };
        }

    }

}
