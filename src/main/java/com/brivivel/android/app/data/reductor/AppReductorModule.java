/*
 * Assembles the global store from one reducer built out of per-area reducers, including a map of
 * per-stage reducers keyed by string, and an epic middleware that runs every injected
 * GlobalAppEpic. metaEpic lets stage-level AppStageEpic instances run inside this single store: it
 * filters wrapped actions for their own org and event, and wraps their output actions back up. The
 * cursor methods project single slices of the global state for consumers that need only one part.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppStageMapReducer;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.FlavorAppStateReducer;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppStageMiddleware;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppStateReducer;
import com.brivivel.android.app.data.reductor.meta.UserProfile;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.observable.EpicMiddleware;
import com.yheriatovych.reductor.observable.ActionFilters;
import com.yheriatovych.reductor.Cursors;

import java.util.Set;

import rx.Observable;

public class AppReductorModule {

  /**
   * Builds the composed reducer and the middleware chain. Before returning, it dispatches a
   * rehydrate action that carries the persister, so any reducer handling that action fills its
   * state from storage before anyone reads the store.
   */
  @AppScope
  public Store<GlobalAppState> provideMetaStore(Set<GlobalAppEpic> globalAppEpics,
                                                @ForApplication Persister persister,
                                                FlavorAppStateReducer flavourAppStateReducer) {
    final GlobalAppStateReducer reducer = GlobalAppStateReducer.builder()
        .accessSettingsReducer(AccessSettings.AccessSettingsReducer.create(persister))
        .appStatesReducer(createMetaReducer())
        .briefcasesReducer(Briefcases.BriefcasesReducer.create())
        .appearanceSettingsReducer(AppearanceSettings.AppearanceReducer.create())
        .userEventsReducer(Events.UserEventsReducer.create())
        .userProfileReducer(UserProfile.StateReducer.create())
        .flavorAppStateReducer(flavourAppStateReducer)
        .build();

    // The injected epics are merged into one epic, which is fed a backpressure-buffered action
    // stream before the middleware is created.
    final EpicMiddleware<GlobalAppState> epicMiddleware = EpicMiddleware.create(bufferOnBackpressure(combine(globalAppEpics)));

    final Store<GlobalAppState> store = Store.create(reducer, createLogMiddleware(),
        MainThreadMiddleware.create(),
        GlobalAppStageMiddleware.create(),
        epicMiddleware);
    store.dispatch(Actions.from(GlobalAppActions.class).rehydrate(persister));

    return store;
  }

  private static GlobalAppEpic bufferOnBackpressure(final GlobalAppEpic epic) {
    // onBackpressureBuffer queues actions when an epic consumes them more slowly than they are
    // dispatched, instead of failing with a missing-backpressure error.
    return (events, getState) -> epic.run(events.onBackpressureBuffer(), getState);
  }

  /**
   * Builds the reducer for one stage from its per-area reducers and hands it to
   * AppStageMapReducer, which reduces the Map<String, AppStageState> slice.
   */
  private Reducer<Map<String, AppStageState>> createMetaReducer() {
    final AppStageStateReducer reducer = AppStageStateReducer.builder()
        .attendeesReducer(Attendees.AtendeesReducer.create())
        .settingsReducer(AppSettings.AppSettingsReducer.create())
        .configsReducer(AppConfigs.ConfigReducer.create())
        .leaderboardReducer(Leaderboard.LeaderboardReducer.create())
        .navigationReducer(AppNavigation.NavigationReducer.create())
        .userAttendeeReducer(UserAttendee.StateReducer.create())
        .build();
    return AppStageMapReducer.create(reducer);
  }

  private Middleware<GlobalAppState> createLogMiddleware() {
    return (store, dispatcher) -> dispatcher;
  }

  private GlobalAppEpic combine(Set<GlobalAppEpic> globalAppEpics) {
    // Every epic subscribes to the same events, and flatMap merges their outputs into one stream.
    // An empty set yields a stream that emits nothing.
    return (events, getState) -> Observable.from(globalAppEpics)
        .flatMap(epic -> epic.run(events, getState));
  }

  /**
   * Exposes the single store both as the Dispatcher and as the Cursor of global state, so
   * dispatching and reading go through the same store.
   */
  public abstract static class Bindings {
    @ForApplication
    abstract Dispatcher dispatcher(Store<GlobalAppState> store);

    abstract Cursor<GlobalAppState> appStateCursor(Store<GlobalAppState> store);
  }

  /**
   * A META_ACTION_RUN_APP_STAGE_EPICS action carries orgId at index 0, eventId at 1 and the
   * AppStageEpic at 2. Run actions are grouped by the key Utils.extractAppEventKey builds from
   * orgId and eventId. Within a group, switchMap unsubscribes the previous epic when a new run
   * action for the same key arrives, while groups for different stages run side by side.
   */
  GlobalAppEpic metaEpic() {
    return (events, getState) -> events
        .filter(ActionFilters.ofType("META_ACTION_RUN_APP_STAGE_EPICS"))
        .groupBy(action -> {
          final String orgId = (String) action.getValue(0);
          final String eventId = (String) action.getValue(1);
          return Utils.extractAppEventKey(orgId, eventId);
        })
        .flatMap(dispatchEvents -> {
          return dispatchEvents.switchMap(action -> {
            final String orgId = (String) action.getValue(0);
            final String eventId = (String) action.getValue(1);
            final String ownerKey = Utils.extractAppEventKey(orgId, eventId);
            // The stage epic sees only META_ACTION_DISPATCH_TO_APPSTAGE actions whose org and
            // event give the same key, each unwrapped to the inner action at index 2. It also gets
            // a cursor mapped to that stage's state.
            return ((AppStageEpic) action.getValue(2)).run(
                events.filter(meta -> meta.type.equals("META_ACTION_DISPATCH_TO_APPSTAGE") && ownerKey
                    .equals(Utils.extractAppEventKey((String) meta.getValue(0), (String) meta.getValue(1))))
                    .map(meta -> (Action) meta.getValue(2)),
                Cursors.map(getState, state -> state.getAppStageState(orgId, eventId)))
                .map(result -> {
                  // Actions from the stage epic are rewrapped with dispatchToAppStage, tagged with
                  // the same orgId and eventId; any other emitted value passes through as it is.
                  if (result instanceof Action) {
                    final Action toDispatch = (Action) result;
                    return Actions.from(GlobalAppActions.class).dispatchToAppStage(orgId, eventId, toDispatch);
                  } else {
                    return result;
                  }
                });
          });
        });
  }

  /**
   * Projects the global cursor onto the user profile slice by applying GlobalAppState::userProfile
   * to the global state.
   */
  Cursor<UserProfile.State> userProfileCursor(Cursor<GlobalAppState> metaCursor) {
    return Cursors.map(metaCursor, GlobalAppState::userProfile);
  }

  /**
   * Projects the same global cursor onto the access settings slice.
   */
  Cursor<AccessSettings.State> accessCursor(Cursor<GlobalAppState> metaCursor) {
    return Cursors.map(metaCursor, GlobalAppState::accessSettings);
  }
}
