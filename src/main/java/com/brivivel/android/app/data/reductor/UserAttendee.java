/*
 * Keeps the signed-in user's attendee in an immutable Reductor state slice. Actions from
 * ActionsCreator go to StateReducer, which returns new State values, while the epics in
 * EpicsModule react to the same action stream. RELOAD sets the reloading flag and makes
 * reloadAttendee call the RPC API; the result comes back as UPDATE or ERROR. UPDATE,
 * META_ACTION_CLEAR and ERROR carrying a JsonRpcException are mirrored into the Persister after a
 * five-second quiet period, and META_ACTION_REHYDRATE restores the stored attendee.
 */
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
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.ActionFilters;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface UserAttendee {

  /**
   * One shared creator; the epics use its update and error methods as mapping functions.
   */
  ActionsCreator actionsCreator = Actions.from(ActionsCreator.class);

  @ActionCreator
  interface ActionsCreator {

    /**
     * These values must stay equal to the literals in UserAttendee$ActionsCreator_AutoImpl, since
     * the reducer switch and the epic filters compare against the constants.
     */
    String RELOAD = "USER_ATTENDEE_RELOAD";
    String UPDATE = "USER_ATTENDEE_UPDATE";
    String ERROR = "USER_ATTENDEE_ERROR";

    @ActionCreator.Action(RELOAD)
    Action reload();

    @ActionCreator.Action(UPDATE)
    Action update(Attendee attendee);

    @ActionCreator.Action(ERROR)
    Action error(Throwable throwable);
  }

  @AutoValue
  abstract class State {

    /**
     * Starting value with no attendee and reloading false; clear returns this as well, which drops
     * whatever had been loaded.
     */
    public static State empty() {
      return builder()
          .attendee(null)
          .reloading(false)
          .build();
    }

    /**
     * Null before the first successful load or rehydrate, after clear, and after an UPDATE that
     * carries null.
     */
    @Nullable
    public abstract Attendee attendee();

    /**
     * Set by RELOAD and reset by UPDATE or ERROR; rehydrate and clear leave it alone or reset it
     * with the whole state.
     */
    public abstract boolean reloading();

    /**
     * The reducer steps copy the current state through this builder and change only the fields
     * they name.
     */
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

  /**
   * Each method takes the current state and returns a new State without changing the input;
   * StateReducerImpl picks which one to call by action type.
   */
  abstract class StateReducer implements Reducer<State> {

    @NonNull
    public static StateReducer create() {
      return new StateReducerImpl();
    }

    /**
     * Reads the attendee stored under USER_EVENT_ATTENDEE. When nothing is stored, the state
     * passes through unchanged, so an attendee already in memory is kept.
     */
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
      // Keeps the current attendee; only the flag changes until the request finishes.
      return state.toBuilder()
          .reloading(true)
          .build();
    }

    @SuppressWarnings("WeakerAccess")
    public State update(@NonNull State state, Attendee attendee) {
      // Replaces the attendee even when the new value is null, and ends the reloading phase.
      return state.toBuilder()
          .attendee(attendee)
          .reloading(false)
          .build();
    }

    @SuppressWarnings("WeakerAccess")
    public State error(@NonNull State state, Throwable throwable) {
      // The throwable is not stored: the previous attendee stays and only reloading goes back to
      // false.
      return state.toBuilder()
          .reloading(false)
          .build();
    }

    @SuppressWarnings("WeakerAccess")
    public State clear(@NonNull State state, com.brivivel.android.app.persistance.Persister persister) {
      // Both arguments are ignored; the stored cache is emptied separately by the clearAttendee
      // epic.
      return State.empty();
    }
  }

  class EpicsModule {

    /**
     * Each RELOAD starts an attendeeMe call, and switchMap drops the result of an earlier call
     * still running when a newer RELOAD arrives.
     */
    public AppStageEpic reloadAttendee(RpcApi rpcApi, @EventId String eventId) {
      return (actionObservable, appStageStateCursor) ->
          actionObservable
              .filter(ActionFilters.ofType(ActionsCreator.RELOAD))
              .switchMap(action -> {
                // Without an event id no request is made and no follow-up action is emitted.
                if (Utils.isEmpty(eventId)) {
                  return Observable.empty();
                } else {
                  // A null response is filtered out, so it yields neither UPDATE nor ERROR. A
                  // failure becomes one ERROR action and ends only this inner stream, so later
                  // RELOADs still work.
                  return rpcApi.attendeeMe()
                      .toObservable()
                      .filter(RxUtils.notNull)
                      .map(actionsCreator::update)
                      .onErrorReturn(actionsCreator::error);
                }
              });
    }

    public AppStageEpic saveAttendee(Persister persister) {
      // Only the last UPDATE is written, once five seconds pass with no further UPDATE on the io
      // scheduler, so a burst of updates costs one write.
      return (actionObservable, appStageStateCursor) ->
          actionObservable
              .filter(ActionFilters.ofType(ActionsCreator.UPDATE))
              .debounce(5L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
              .doOnNext(action -> {
                final Attendee attendee = action.getValue(0);
                // A null attendee empties the cache instead of reaching cacheAttendee, which reads
                // attendee.getId().
                if (attendee == null) {
                  clearAttendeeCache(persister);
                } else {
                  cacheAttendee(persister, attendee);
                }
              })
              .switchMap(action -> Observable.empty());
    }

    /**
     * Writes the whole attendee and its id under two keys; clearAttendeeCache empties the same two
     * keys.
     */
    private void cacheAttendee(final Persister persister, Attendee attendee) {
      persister.save(StorageKeys.USER_EVENT_ATTENDEE, attendee);
      persister.save(StorageKeys.ATTENDEE_ID, attendee.getId());
    }

    public AppStageEpic clearAttendee(Persister persister) {
      // Empties the cache on META_ACTION_CLEAR, or on an ERROR whose throwable is a
      // JsonRpcException; any other error keeps the cached attendee.
      return (actionObservable, appStageStateCursor) ->
          actionObservable
              .filter(action -> {
                    final boolean clear = "META_ACTION_CLEAR".equals(action.type);
                    // For example, an ERROR holding a JsonRpcException passes the filter, while
                    // one holding an IOException does not.
                    final boolean logout = ActionsCreator.ERROR.equals(action.type) && action.getValue(0) instanceof JsonRpcException;
                    return clear || logout;
                  }
              )
              .debounce(5L, TimeUnit.SECONDS, rx.schedulers.Schedulers.io())
              .doOnNext(action -> clearAttendeeCache(persister))
              .switchMap(action -> Observable.empty());
    }

    /**
     * Saving null under both keys is how the cache entries are emptied.
     */
    private void clearAttendeeCache(final Persister persister) {
      persister.save(StorageKeys.USER_EVENT_ATTENDEE, null);
      persister.save(StorageKeys.ATTENDEE_ID, null);
    }
  }
}
