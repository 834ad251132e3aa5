/*
 * Holds the app's access gate: whether access is allowed, the current access hash and a
 * checkAccess view flag. The reducer seeds State from the ACCESS_CACHE entry in the Persister, or
 * else from an empty cache that allows access with a null hash. Setting a hash raises checkAccess,
 * and a grant or denial sets access and lowers it. Two global epics watch config outcomes. Each
 * persists the new access flag with the current hash and then emits the matching action, so the
 * stored cache and the store agree on the next start.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.SecurityApiException;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import rx.Observable;

public interface AccessSettings {

  /**
   * Shared action creator used by the epics below; Actions.from returns a SettingsActions
   * implementation whose methods build the Actions.
   */
  SettingsActions actions = Actions.from(SettingsActions.class);

  @AutoValue
  abstract class State {

    public abstract boolean access();

    public abstract String accessHash();

    public abstract ViewState viewState();

    public static Builder builder() {
      return new AutoValue_AccessSettings_State.Builder();
    }

    /**
     * Lets the reducer copy a state and change only the fields a transition touches.
     */
    abstract Builder toBuilder();

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder access(boolean access);

      public abstract Builder accessHash(String accessHash);

      public abstract State build();

      public abstract Builder viewState(ViewState viewState);
    }
  }

  /**
   * View-facing flags. checkAccess is true from the moment a new hash is set until a grant or
   * denial answers it.
   */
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

    /**
     * Returns a copy with only checkAccess replaced, so any other ViewState fields carry over.
     */
    abstract ViewState withCheckAccess(boolean checkAccess);

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder checkAccess(boolean checkAccess);

      public abstract ViewState build();

    }
  }

  /**
   * Holds the state transitions; AccessSettingsReducerImpl maps action types onto these helpers.
   */
  abstract class AccessSettingsReducer implements Reducer<State> {

    /**
     * Read only in initialState, which runs whenever the reducer receives a null state.
     */
    private final Persister persister;

    protected AccessSettingsReducer(Persister persister) {
      this.persister = persister;
    }

    public static AccessSettingsReducer create(Persister persister) {
      return new AccessSettingsReducerImpl(persister);
    }

    State initialState() {
      // A missing cache entry falls back to AccessCache.empty(), which means access is true and
      // the hash is null.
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

    /**
     * Stores the hash and sets checkAccess; access keeps its old value until ACCESS_GRANTED or
     * ACCESS_DENIED arrives.
     */
    State setAccessHash(State state, String accessHash) {
      return state.toBuilder()
          .accessHash(accessHash)
          .viewState(state.viewState().withCheckAccess(true))
          .build();
    }

    /**
     * Blocks access and ends the pending check.
     */
    State accessDenied(State state) {
      return state.toBuilder()
          .access(false)
          .viewState(state.viewState().withCheckAccess(false))
          .build();
    }

    /**
     * Allows access and ends the pending check.
     */
    State accessGranted(State state) {
      return state.toBuilder()
          .access(true)
          .viewState(state.viewState().withCheckAccess(false))
          .build();
    }
  }

  /**
   * Builds the global epics that keep the persisted ACCESS_CACHE in step with config reload
   * results.
   */
  class EpicsModule {
    GlobalAppEpic accessGranted(@ForApplication Persister persister) {
      // Both epics unwrap first, so config actions count whether they arrive bare or wrapped for
      // an app stage. The persister write then runs on the io scheduler.
      return (observable, store) ->
          observable.map(EpicsModule::unwrap).filter(action ->
              "APP_CONFIG_UPDATED".equals(action.type)
                  || "APP_CONFIG_NOT_MODIFIED".equals(action.type))
              .observeOn(rx.schedulers.Schedulers.io())
              .switchMap(action -> {
                // The store state is read when each config action arrives. Example: access false
                // and hash h leads to saving (true, h), then ACCESS_GRANTED sets access true. If
                // access is already true, nothing is saved or emitted.
                final boolean access = store.getState().accessSettings().access();
                if (!access) {
                  final String accessHash = store.getState().accessSettings().accessHash();
                  persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(true, accessHash));
                  timber.log.Timber.d("App access granted and cached");
                  return Observable.just(AccessSettings.actions.accessGranted());
                }
                return Observable.empty();
              });
    }

    GlobalAppEpic accessDenied(@ForApplication Persister persister) {
      return (observable, store) ->
          observable.map(EpicsModule::unwrap).filter(ActionFilters.ofType("APP_CONFIG_RELOAD_ERROR"))
              .observeOn(rx.schedulers.Schedulers.io())
              .switchMap(action -> {
                // Only a SecurityApiException as the first value counts as denial; any other
                // reload error emits nothing and leaves the cache unchanged.
                if (action.getValue(0) instanceof SecurityApiException) {
                  timber.log.Timber.d("App access denied");
                  final String accessHash = store.getState().accessSettings().accessHash();
                  persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(false, accessHash));
                  return Observable.just(AccessSettings.actions.accessDenied());
                }
                return Observable.empty();
              });
    }

    /** Config actions reach the global store wrapped for their app stage: look at the nested action. */
    static Action unwrap(Action action) {
      // Index 2 holds the nested action, the same position AppStageMapReducerImpl reads for its
      // dispatch action.
      return GlobalAppActions.DISPATCH_TO_APPSTAGE.equals(action.type) ? (Action) action.getValue(2) : action;
    }
  }

  /**
   * Persisted form of the access state. Jackson builds it through create from the access and
   * accessHash properties.
   */
  @AutoValue
  abstract class AccessCache {

    abstract boolean access();

    abstract String accessHash();

    @JsonCreator
    public static AccessCache create(@JsonProperty("access") boolean access,
                                     @JsonProperty("accessHash") String accessHash) {
      return new AutoValue_AccessSettings_AccessCache(access, accessHash);
    }

    public static AccessCache empty() {
      // Defaults to allowed access with no hash, so a first launch with no cache is not blocked.
      return create(true, null);
    }
  }

  /**
   * The constants are the action types. The reducer switches on them, and the creator
   * implementation must use the same strings.
   */
  @ActionCreator
  interface SettingsActions {

    String SET_ACCESS_HASH = "APP_SETTINGS_SET_ACCESS_HASH";
    String ACCESS_DENIED = "APP_SETTINGS_ACCESS_DENIED";
    String ACCESS_GRANTED = "APP_SETTINGS_ACCESS_GRANTED";

    @ActionCreator.Action(SET_ACCESS_HASH)
    Action setAccessHash(String accessHash);

    @ActionCreator.Action(ACCESS_DENIED)
    Action accessDenied();

    @ActionCreator.Action(ACCESS_GRANTED)
    Action accessGranted();
  }
}
