package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.SecurityApiException;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.a_2;
import com.yheriatovych.reductor.b.e;

import rx.Observable;

public interface AccessSettings {

  SettingsActions actions = a_2.a(SettingsActions.class);

  @AutoValue
  abstract class State {

    public abstract boolean access();

    public abstract String accessHash();

    public abstract ViewState viewState();

    public static Builder builder() {
      return new AutoValue_AccessSettings_State.Builder();
    }

    abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder access(boolean access);

      public abstract Builder accessHash(String accessHash);

      public abstract State build();

      public abstract Builder viewState(ViewState viewState);
    }
  }

  @AutoValue
  abstract class ViewState {

    public abstract boolean checkAccess();

    public static Builder builder() {
      return new $AutoValue_AccessSettings_ViewState.Builder();
    }

    public static ViewState empty() {
      return ViewState.builder()
          .checkAccess(false)
          .build();
    }

    abstract Builder toBuilder();

    abstract ViewState withCheckAccess(boolean checkAccess);

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder checkAccess(boolean checkAccess);

      public abstract ViewState build();

    }
  }

  abstract class AccessSettingsReducer implements Reducer<State> {

    private final Persister persister;

    protected AccessSettingsReducer(Persister persister) {
      this.persister = persister;
    }

    public static AccessSettingsReducer create(Persister persister) {
      return new AccessSettingsReducerImpl(persister);
    }

    State initialState() {
      AccessCache result = persister.load(StorageKeys.ACCESS_CACHE);
      if (result == null) {
        result = AccessCache.empty();
      }
      return State.builder()
          .access(result.access())
          .accessHash(result.accessHash())
          .viewState(ViewState.empty())
          .build();
    }

    State setAccessHash(State state, String accessHash) {
      return state.toBuilder()
          .accessHash(accessHash)
          .viewState(state.viewState().withCheckAccess(true))
          .build();
    }

    State accessDenied(State state) {
      return state.toBuilder()
          .access(false)
          .viewState(state.viewState().withCheckAccess(false))
          .build();
    }

    State accessGranted(State state) {
      return state.toBuilder()
          .access(true)
          .viewState(state.viewState().withCheckAccess(false))
          .build();
    }
  }

  class EpicsModule {
    GlobalAppEpic accessGranted(@ForApplication Persister persister) {
      return (observable, store) ->
          observable.e(action ->
              "APP_CONFIG_UPDATED".equals(action.a)
                  || "APP_CONFIG_NOT_MODIFIED".equals(action.a))
              .a(rx.e.a_2.c())
              .n(action -> {
                final boolean access = store.a().accessSettings().access();
                if (!access) {
                  final String accessHash = store.a().accessSettings().accessHash();
                  persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(true, accessHash));
                  c.a.a_2.a("App access granted and cached");
                  return Observable.b(AccessSettings.actions.accessGranted());
                }
                return Observable.d();
              });
    }

    GlobalAppEpic accessDenied(@ForApplication Persister persister) {
      return (observable, store) ->
          observable.e(e.a("APP_CONFIG_RELOAD_ERROR"))
              .a(rx.e.a_2.c())
              .n(action -> {
                if (action.a(0) instanceof SecurityApiException) {
                  c.a.a_2.a("App access denied");
                  final String accessHash = store.a().accessSettings().accessHash();
                  persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(false, accessHash));
                  return Observable.b(AccessSettings.actions.accessDenied());
                }
                return Observable.d();
              });
    }
  }

  @AutoValue
  abstract class AccessCache {

    abstract boolean access();

    abstract String accessHash();

    @JsonCreator
    public static AccessCache create(@JsonProperty("access") boolean access,
                                     @JsonProperty("accessHash") String accessHash) {
      return new AutoValue_AccessSettings_AccessCache(accessHash, access);
    }

    public static AccessCache empty() {
      return create(true, null);
    }
  }

  @com.yheriatovych.reductor.a.a_2
  interface SettingsActions {

    String SET_ACCESS_HASH = "APP_SETTINGS_SET_ACCESS_HASH";
    String ACCESS_DENIED = "APP_SETTINGS_ACCESS_DENIED";
    String ACCESS_GRANTED = "APP_SETTINGS_ACCESS_GRANTED";

    @com.yheriatovych.reductor.a.a_2.a_3(a = SET_ACCESS_HASH)
    Action setAccessHash(String accessHash);

    @com.yheriatovych.reductor.a.a_2.a_3(a = ACCESS_DENIED)
    Action accessDenied();

    @com.yheriatovych.reductor.a.a_2.a_3(a = ACCESS_GRANTED)
    Action accessGranted();
  }
}
