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
import com.yheriatovych.reductor.a_2;
import com.yheriatovych.reductor.b.b_2;
import com.yheriatovych.reductor.b.e;
import com.yheriatovych.reductor.d;

import java.util.Set;

import rx.Observable;

public class AppReductorModule {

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

    final b_2 epicMiddleware = b_2.a(bufferOnBackpressure(combine(globalAppEpics)));

    final Store<GlobalAppState> store = Store.a(reducer, createLogMiddleware(),
        MainThreadMiddleware.create(),
        GlobalAppStageMiddleware.create(),
        epicMiddleware);
    store.dispatch(a_2.a(GlobalAppActions.class).rehydrate(persister));

    return store;
  }

  private static GlobalAppEpic bufferOnBackpressure(final GlobalAppEpic epic) {
    return (events, getState) -> epic.run(events.p(), getState);
  }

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
    return (events, getState) -> Observable.b(globalAppEpics)
        .g(epic -> epic.run(events, getState));
  }

  public abstract static class Bindings {
    @ForApplication
    abstract Dispatcher dispatcher(Store<GlobalAppState> store);

    abstract Cursor<GlobalAppState> appStateCursor(Store<GlobalAppState> store);
  }

  GlobalAppEpic metaEpic() {
    return (events, getState) -> events
        .e(e.a("META_ACTION_RUN_APP_STAGE_EPICS"))
        .i(action -> {
          final String orgId = (String) action.a(0);
          final String eventId = (String) action.a(1);
          return Utils.extractAppEventKey(orgId, eventId);
        })
        .g(dispatchEvents -> {
          return dispatchEvents.n(action -> {
            final String orgId = (String) action.a(0);
            final String eventId = (String) action.a(1);
            final String ownerKey = Utils.extractAppEventKey(orgId, eventId);
            return ((AppStageEpic) action.a(2)).run(
                events.e(meta -> meta.a.equals("META_ACTION_DISPATCH_TO_APPSTAGE") && ownerKey
                    .equals(Utils.extractAppEventKey((String) meta.a(0), (String) meta.a(1))))
                    .j(meta -> (Action) meta.a(2)),
                d.a(getState, state -> state.getAppStageState(orgId, eventId)))
                .j(result -> {
                  if (result instanceof Action) {
                    final Action toDispatch = (Action) result;
                    return a_2.a(GlobalAppActions.class).dispatchToAppStage(orgId, eventId, toDispatch);
                  } else {
                    return result;
                  }
                });
          });
        });
  }

  Cursor<UserProfile.State> userProfileCursor(Cursor<GlobalAppState> metaCursor) {
    return d.a(metaCursor, GlobalAppState::userProfile);
  }

  Cursor<AccessSettings.State> accessCursor(Cursor<GlobalAppState> metaCursor) {
    return d.a(metaCursor, GlobalAppState::accessSettings);
  }
}
