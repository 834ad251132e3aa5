/*
 * Keeps the hub settings in a reductor store. A RELOAD action marks the view state as loading, an
 * epic calls the RPC API, and the response becomes UPDATED or the failure becomes RELOAD_ERROR;
 * the reducer folds these into an immutable State. A second epic saves each settled UPDATED
 * payload, and a rehydrate action restores that cached copy. State and ViewState change only
 * through toBuilder copies, so each reduction returns a new instance.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface AppSettings {
  /**
   * One shared creator that builds Action objects from the SettingsActions methods; the epics use
   * it to emit UPDATED and RELOAD_ERROR.
   */
  SettingsActions actions = Actions.from(SettingsActions.class);

  @ActionCreator
  public interface SettingsActions {
    /**
     * These type strings must match the literal case labels in AppSettingsReducerImpl.reduce,
     * which switches on the text.
     */
    String RELOAD = "APP_SETTINGS_RELOAD";
    String UPDATED = "APP_SETTINGS_UPDATED";
    String RELOAD_ERROR = "APP_SETTINGS_RELOAD_ERROR";

    @ActionCreator.Action(RELOAD)
    Action reload();

    @ActionCreator.Action(UPDATED)
    Action updated(HubSettings settings);

    @ActionCreator.Action("APP_SETTINGS_RELOAD_ERROR")
    Action reloadError(Throwable e);
  }

  @AutoValue
  abstract class State {
    public static Builder builder() {
      return new AutoValue_AppSettings_State.Builder();
    }

    public abstract HubSettings settings();

    public abstract ViewState viewState();

    abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder settings(HubSettings settings);

      public abstract Builder viewState(ViewState viewState);

      public abstract State build();
    }
  }

  @AutoValue
  abstract class ViewState {
    public static Builder builder() {
      return new $AutoValue_AppSettings_ViewState.Builder();
    }

    /**
     * Starting view state: no data and no request in flight.
     */
    public static ViewState empty() {
      return builder().hasData(false).loading(false).build();
    }

    public abstract boolean hasData();

    public abstract boolean loading();

    abstract Builder toBuilder();

    public abstract ViewState withLoading(boolean loading);

    @AutoValue.Builder
    public abstract static class Builder {
      public abstract Builder hasData(boolean hasData);

      public abstract Builder loading(boolean loading);

      public abstract ViewState build();
    }
  }

  abstract class AppSettingsReducer implements Reducer<State> {

    public static AppSettingsReducer create() {
      return new AppSettingsReducerImpl();
    }

    /**
     * Used when the store passes a null state; an empty HubSettings keeps settings() non-null
     * before the first load.
     */
    State initialState() {
      return State.builder()
          .settings(new HubSettings())
          .viewState(ViewState.empty())
          .build();
    }

    State rehydrate(State state,
                    Persister appScopeData) {
      // A non-null cached value counts as data, so hasData turns true and loading is cleared; a
      // missing entry returns the state as it was.
      final HubSettings cached = appScopeData.load(StorageKeys.HUB_SETTINGS);
      if (cached != null) {
        timber.log.Timber.d("App settings cache restored");
        return state.toBuilder()
            .settings(cached)
            .viewState(state.viewState().toBuilder().hasData(true).loading(false).build())
            .build();
      } else {
        timber.log.Timber.d("App settings cache empty");
        return state;
      }
    }

    State reload(State state) {
      return state.toBuilder()
          .viewState(state.viewState().withLoading(true))
          .build();
    }

    /**
     * Clears only the loading flag; earlier settings and hasData stay, so the last good data
     * remains visible.
     */
    State reloadError(State state, Throwable e) {
      return state.toBuilder()
          .viewState(state.viewState().withLoading(false))
          .build();
    }

    State updated(State state, HubSettings newSettings) {
      // A null payload returns the state unchanged, so a loading flag set by reload stays set.
      if (newSettings == null) return state;
      return state.toBuilder()
          .settings(newSettings)
          .viewState(state.viewState().toBuilder().hasData(true).loading(false).build())
          .build();
    }
  }

  class EpicsModule {
    AppStageEpic reload(RpcApi rpcApi) {
      // switchMap drops the response of an earlier reload still in flight when a new RELOAD
      // arrives, so only the latest request yields UPDATED or RELOAD_ERROR.
      return (events, getState) -> events
          .filter(ActionFilters.ofType(SettingsActions.RELOAD))
          .switchMap(action -> {
            // Errors become a RELOAD_ERROR action instead of ending the stream, so later reloads
            // still reach this epic.
            return rpcApi.hubSettings().toObservable()
                .map(actions::updated)
                .onErrorResumeNext(error -> Observable.just(actions.reloadError(error)));
          });
    }

    AppStageEpic cache(Persister persister) {
      // Debouncing on the io scheduler writes only the last UPDATED of a burst spaced under 5 ms,
      // off the caller's thread; the final switchMap to empty means this epic emits no actions.
      return (events, getState) -> events
          .filter(ActionFilters.ofType(SettingsActions.UPDATED))
          .debounce(5L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.io())
          .doOnNext(action -> {
            // Value 0 is the HubSettings passed to actions.updated.
            final HubSettings settings = (HubSettings) action.getValue(0);
            persister.save(StorageKeys.HUB_SETTINGS, settings);
            timber.log.Timber.d("App settings cached: %s", settings);
          })
          .switchMap(x -> Observable.empty());
    }
  }
}
