/*
 * Groups the user's profile logic: action creators, a reducer with its state, and epics that load
 * the profile over RPC and mirror it into the persister. A RELOAD sets reloading and triggers a
 * fetch, whose result comes back as UPDATE or ERROR. UPDATE is cached after a quiet period. An
 * ERROR carrying a JsonRpcException, or a CLEAR, wipes the cached profile and id.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface UserProfile {
      /**
       * Shared creator instance the epics use to turn fetch results into actions.
       */
      ActionsCreator actionsCreator = Actions.from(ActionsCreator.class);

      class EpicsModule {
            public GlobalAppEpic reload(@ForApplication RpcApi api) {
                  // switchMap drops an in-flight fetch when a newer RELOAD arrives. Null results
                  // are filtered out, so they produce no UPDATE. Failures become an ERROR action
                  // instead of ending the epic's stream.
                  return (actions, state) -> actions
                          .filter(ActionFilters.ofType(UserProfile.ActionsCreator.RELOAD))
                          .switchMap(action -> api.myProfile()
                                  .toObservable()
                                  .filter(RxUtils.notNull)
                                  .map(actionsCreator::update)
                                  .onErrorReturn(actionsCreator::error)
                          );
            }

            public GlobalAppEpic saveProfile(@ForApplication Persister persister) {
                  return (actions, state) -> actions
                          .filter(ActionFilters.ofType(UserProfile.ActionsCreator.UPDATE))
                          .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                          .doOnNext(action -> {
                                Profile profile = action.getValue(0);
                              if (profile == null) {
                                    clearProfileCache(persister);
                              } else {
                                    cacheProfile(persister, profile);
                              }
                          })
                          .switchMap(action -> Observable.empty());
            }

            /**
             * Stores the whole profile and its id under separate keys; clearProfileCache resets
             * the same two keys.
             */
            private void cacheProfile(@ForApplication Persister persister, Profile profile) {
                  persister.save(StorageKeys.USER_PROFILE, profile);
                  persister.save(StorageKeys.PROFILE_ID, profile.id());
            }

            public GlobalAppEpic errorProfile(@ForApplication Persister persister) {
                  // Only RPC errors clear the cache, matching the reducer's error helper, which
                  // resets state only for a JsonRpcException. Other errors leave both the cached
                  // and the in-memory profile as they were.
                  return (actions, state) -> actions
                          .filter(action ->
                                  UserProfile.ActionsCreator.ERROR.equals(action.type) &&
                                          (action.getValue(0) instanceof JsonRpcException))
                          .debounce(5, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                          .doOnNext(action -> clearProfileCache(persister))
                          .switchMap(action -> Observable.empty());
            }

            public GlobalAppEpic clearProfile(@ForApplication Persister persister) {
                  return (actions, state) -> actions
                          .filter(ActionFilters.ofType(GlobalAppActions.CLEAR))
                          .debounce(1, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
                          .doOnNext(action -> clearProfileCache(persister))
                          .switchMap(action -> Observable.empty());
            }

            private void clearProfileCache(@ForApplication Persister persister) {
                  persister.save(StorageKeys.USER_PROFILE, null);
                  persister.save(StorageKeys.PROFILE_ID, null);
            }


      }

      @ActionCreator
      interface ActionsCreator {
            String RELOAD = "USER_PROFILE_RELOAD";
            String UPDATE = "USER_PROFILE_UPDATE";
            String ERROR = "USER_PROFILE_ERROR";

            @ActionCreator.Action(RELOAD)
            Action reload();

            @ActionCreator.Action(UPDATE)
            Action update(Profile profile);

            @ActionCreator.Action(ERROR)
            Action error(Throwable error);
      }

      abstract class StateReducer implements Reducer<State> {
            public static StateReducer create() {
                  return new StateReducerImpl();
            }

            public State initial() {
                  return State.empty();
            }

            /**
             * Keeps the current state when nothing is stored, so a rehydrate never drops an
             * in-memory profile. The reloading flag is left as it was.
             */
            public State rehydrate(State state, Persister persister) {
                  Profile profile = persister.load(StorageKeys.USER_PROFILE);
                  if (profile != null) {
                        return state.toBuilder()
                                .profile(profile)
                                .build();
                  }
                  return state;
            }

            /**
             * The persister is not used here; the clearProfile epic resets the stored keys.
             */
            public State clear(State state, Persister persister) {
                  return State.empty();
            }

            public State reload(State state) {
                  return state.toBuilder()
                          .reloading(true)
                          .build();
            }

            /**
             * Ends a reload. For example, from (profile A, reloading), an update with B gives (B,
             * not reloading).
             */
            public State update(State state, Profile profile) {
                  return state.toBuilder()
                          .profile(profile)
                          .reloading(false)
                          .build();
            }

            /**
             * A JsonRpcException discards the profile. Any other throwable only clears reloading
             * and keeps the last profile.
             */
            public State error(State state, Throwable error) {
                  if (error instanceof JsonRpcException) {
                        return State.empty();
                  }
                  return state.toBuilder()
                          .reloading(false)
                          .build();
            }
      }

      @AutoValue
      abstract class State {

            /**
             * Starting point for a null state, a CLEAR and an RPC error: no profile and not
             * reloading.
             */
            public static State empty() {
                  return builder()
                          .profile(null)
                          .reloading(false)
                          .build();
            }

            public static Builder builder() {
                  return new AutoValue_UserProfile_State.Builder();
            }

            public abstract Profile profile();

            public abstract boolean reloading();


            /**
             * Helpers update state through toBuilder, so properties they do not set carry over
             * into the copy.
             */
            public abstract Builder toBuilder();

            @AutoValue.Builder
            public abstract static class Builder {
                  public abstract Builder profile(Profile profile);

                  public abstract Builder reloading(boolean reloading);

                  public abstract State build();
            }
      }
}
