package com.brivivel.android.app.data.reductor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.a_2;
import com.yheriatovych.reductor.b.e;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface UserAttendee {

  ActionsCreator actionsCreator = a_2.a(ActionsCreator.class);

  @com.yheriatovych.reductor.a.a_2
  interface ActionsCreator {

    String RELOAD = "USER_ATTENDEE_RELOAD";
    String UPDATE = "USER_ATTENDEE_UPDATE";
    String ERROR = "USER_ATTENDEE_ERROR";

    @com.yheriatovych.reductor.a.a_2.a_3(a = RELOAD)
    Action reload();

    @com.yheriatovych.reductor.a.a_2.a_3(a = UPDATE)
    Action update(Attendee attendee);

    @com.yheriatovych.reductor.a.a_2.a_3(a = ERROR)
    Action error(Throwable throwable);
  }

  @AutoValue
  abstract class State {

    public static State empty() {
      return builder()
          .attendee(null)
          .reloading(false)
          .build();
    }

    @Nullable
    public abstract Attendee attendee();

    public abstract boolean reloading();

    public abstract Builder toBuilder();

    public static Builder builder() {
      return new AutoValue_UserAttendee_State.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

      public abstract Builder attendee(@Nullable Attendee attendee);

      public abstract Builder reloading(boolean reloading);

      public abstract State build();
    }
  }

  abstract class StateReducer implements Reducer<State> {

    @NonNull
    public static StateReducer create() {
      return new StateReducerImpl();
    }

    @SuppressWarnings("WeakerAccess")
    public State rehydrate(@NonNull State state, Persister persister) {

      final Attendee attendee = persister.load(StorageKeys.USER_EVENT_ATTENDEE);

      if (attendee != null) {
        return state.toBuilder().attendee(attendee).build();
      } else {
        return state;
      }
    }

    public State initial() {
      return State.empty();
    }

    @SuppressWarnings("WeakerAccess")
    public State reload(@NonNull State state) {
      return state.toBuilder()
          .reloading(true)
          .build();
    }

    @SuppressWarnings("WeakerAccess")
    public State update(@NonNull State state, Attendee attendee) {
      return state.toBuilder()
          .attendee(attendee)
          .reloading(false)
          .build();
    }

    @SuppressWarnings("WeakerAccess")
    public State error(@NonNull State state, Throwable throwable) {
      return state.toBuilder()
          .reloading(false)
          .build();
    }

    @SuppressWarnings("WeakerAccess")
    public State clear(@NonNull State state, com.brivivel.android.app.persistance.Persister persister) {
      return State.empty();
    }
  }

  class EpicsModule {

    public AppStageEpic reloadAttendee(RpcApi rpcApi, @EventId String eventId) {
      return (actionObservable, appStageStateCursor) ->
          actionObservable
              .e(e.a(ActionsCreator.RELOAD))
              .n(action -> {
                if (Utils.isEmpty(eventId)) {
                  return Observable.d();
                } else {
                  return rpcApi.attendeeMe()
                      .b()
                      .e(RxUtils.notNull)
                      .j(actionsCreator::update)
                      .l(actionsCreator::error);
                }
              });
    }

    public AppStageEpic saveAttendee(Persister persister) {
      return (actionObservable, appStageStateCursor) ->
          actionObservable
              .e(e.a(ActionsCreator.UPDATE))
              .b(5L, TimeUnit.SECONDS, rx.e.a_2.c())
              .c(action -> {
                final Attendee attendee = action.a(0);
                if (attendee == null) {
                  clearAttendeeCache(persister);
                } else {
                  cacheAttendee(persister, attendee);
                }
              })
              .n(action -> Observable.d());
    }

    private void cacheAttendee(final Persister persister, Attendee attendee) {
      persister.save(StorageKeys.USER_EVENT_ATTENDEE, attendee);
      persister.save(StorageKeys.ATTENDEE_ID, attendee.getId());
    }

    public AppStageEpic clearAttendee(Persister persister) {
      return (actionObservable, appStageStateCursor) ->
          actionObservable
              .e(action -> {
                    final boolean clear = "META_ACTION_CLEAR".equals(action.a);
                    final boolean logout = ActionsCreator.ERROR.equals(action.a) && action.a(0) instanceof JsonRpcException;
                    return clear || logout;
                  }
              )
              .b(5L, TimeUnit.SECONDS, rx.e.a_2.c())
              .c(action -> clearAttendeeCache(persister))
              .n(action -> Observable.d());
    }

    private void clearAttendeeCache(final Persister persister) {
      persister.save(StorageKeys.USER_EVENT_ATTENDEE, null);
      persister.save(StorageKeys.ATTENDEE_ID, null);
    }
  }
}
