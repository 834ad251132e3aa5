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
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.a_2;
import com.yheriatovych.reductor.b.e;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface UserProfile {
      ActionsCreator actionsCreator = a_2.a(ActionsCreator.class);

      class EpicsModule {
            public GlobalAppEpic reload(@ForApplication RpcApi api) {
                  return (actions, state) -> actions
                          .e(e.a(UserProfile.ActionsCreator.RELOAD))
                          .n(action -> api.myProfile()
                                  .b()
                                  .e(RxUtils.notNull)
                                  .j(actionsCreator::update)
                                  .l(actionsCreator::error)
                          );
            }

            public GlobalAppEpic saveProfile(@ForApplication Persister persister) {
                  return (actions, state) -> actions
                          .e(e.a(UserProfile.ActionsCreator.UPDATE))
                          .b(5, TimeUnit.SECONDS, rx.e.a_2.c())
                          .c(action -> {
                                Profile profile = action.a(0);
                              if (profile == null) {
                                    clearProfileCache(persister);
                              } else {
                                    cacheProfile(persister, profile);
                              }
                          })
                          .n(action -> Observable.d());
            }

            private void cacheProfile(@ForApplication Persister persister, Profile profile) {
                  persister.save(StorageKeys.USER_PROFILE, profile);
                  persister.save(StorageKeys.PROFILE_ID, profile.id());
            }

            public GlobalAppEpic errorProfile(@ForApplication Persister persister) {
                  return (actions, state) -> actions
                          .e(action ->
                                  UserProfile.ActionsCreator.ERROR.equals(action.a) &&
                                          (action.a(0) instanceof JsonRpcException))
                          .b(5, TimeUnit.SECONDS, rx.e.a_2.c())
                          .c(action -> clearProfileCache(persister))
                          .n(action -> Observable.d());
            }

            public GlobalAppEpic clearProfile(@ForApplication Persister persister) {
                  return (actions, state) -> actions
                          .e(e.a(GlobalAppActions.CLEAR))
                          .b(1, TimeUnit.SECONDS, rx.e.a_2.c())
                          .c(action -> clearProfileCache(persister))
                          .n(action -> Observable.d());
            }

            private void clearProfileCache(@ForApplication Persister persister) {
                  persister.save(StorageKeys.USER_PROFILE, null);
                  persister.save(StorageKeys.PROFILE_ID, null);
            }


      }

      @com.yheriatovych.reductor.a.a_2
      interface ActionsCreator {
            String RELOAD = "USER_PROFILE_RELOAD";
            String UPDATE = "USER_PROFILE_UPDATE";
            String ERROR = "USER_PROFILE_ERROR";

            @com.yheriatovych.reductor.a.a_2.a_3(a = RELOAD)
            Action reload();

            @com.yheriatovych.reductor.a.a_2.a_3(a = UPDATE)
            Action update(Profile profile);

            @com.yheriatovych.reductor.a.a_2.a_3(a = ERROR)
            Action error(Throwable error);
      }

      abstract class StateReducer implements Reducer<State> {
            public static StateReducer create() {
                  return new StateReducerImpl();
            }

            public State initial() {
                  return State.empty();
            }

            public State rehydrate(State state, Persister persister) {
                  Profile profile = persister.load(StorageKeys.USER_PROFILE);
                  if (profile != null) {
                        return state.toBuilder()
                                .profile(profile)
                                .build();
                  }
                  return state;
            }

            public State clear(State state, Persister persister) {
                  return State.empty();
            }

            public State reload(State state) {
                  return state.toBuilder()
                          .reloading(true)
                          .build();
            }

            public State update(State state, Profile profile) {
                  return state.toBuilder()
                          .profile(profile)
                          .reloading(false)
                          .build();
            }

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


            public abstract Builder toBuilder();

            @AutoValue.Builder
            public abstract static class Builder {
                  public abstract Builder profile(Profile profile);

                  public abstract Builder reloading(boolean reloading);

                  public abstract State build();
            }
      }
}
