package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.a_2;
import com.yheriatovych.reductor.b.e;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface AppSettings {
  SettingsActions actions = a_2.a(SettingsActions.class);

  @com.yheriatovych.reductor.a.a_2
  public interface SettingsActions {
    String RELOAD = "APP_SETTINGS_RELOAD";
    String UPDATED = "APP_SETTINGS_UPDATED";
    String RELOAD_ERROR = "APP_SETTINGS_RELOAD_ERROR";

    @com.yheriatovych.reductor.a.a_2.a_3(a = RELOAD)
    Action reload();

    @com.yheriatovych.reductor.a.a_2.a_3(a = UPDATED)
    Action updated(HubSettings settings);

    @com.yheriatovych.reductor.a.a_2.a_3(a = "APP_SETTINGS_RELOAD_ERROR")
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

    State initialState() {
      return State.builder()
          .settings(new HubSettings())
          .viewState(ViewState.empty())
          .build();
    }

    State rehydrate(State state,
                    Persister appScopeData) {
      final HubSettings cached = appScopeData.load(StorageKeys.HUB_SETTINGS);
      if (cached != null) {
        c.a.a_2.a("App settings cache restored");
        return state.toBuilder()
            .settings(cached)
            .viewState(state.viewState().toBuilder().hasData(true).loading(false).build())
            .build();
      } else {
        c.a.a_2.a("App settings cache empty");
        return state;
      }
    }

    State reload(State state) {
      return state.toBuilder()
          .viewState(state.viewState().withLoading(true))
          .build();
    }

    State updated(State state, HubSettings newSettings) {
      if (newSettings == null) return state;
      return state.toBuilder()
          .settings(newSettings)
          .viewState(state.viewState().toBuilder().hasData(true).loading(false).build())
          .build();
    }
  }

  class EpicsModule {
    AppStageEpic reload(RpcApi rpcApi) {
      return (events, getState) -> events
          .e(e.a(SettingsActions.RELOAD))
          .n(action -> {
            return rpcApi.hubSettings().b()
                .j(actions::updated)
                .k(error -> Observable.b(actions.reloadError(error)));
          });
    }

    AppStageEpic cache(Persister persister) {
      return (events, getState) -> events
          .e(e.a(SettingsActions.UPDATED))
          .b(5L, TimeUnit.MILLISECONDS, rx.e.a_2.c())
          .c(action -> {
            final HubSettings settings = (HubSettings) action.a(0);
            persister.save(StorageKeys.HUB_SETTINGS, settings);
            c.a.a_2.a("App settings cached: %s", settings);
          })
          .n(x -> Observable.d());
    }
  }
}
