package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.a_2;
import com.yheriatovych.reductor.d;

import dagger.Module;
import dagger.Provides;

@Module
public class ReductorModule {

    @Provides
    Cursor<AppStageState> provideAppStateCursor(@AppId String appId,
                                                @EventId String eventId,
                                                Cursor<GlobalAppState> metaStateCursor) {
        return d.a(metaStateCursor, st -> st.getAppStageState(appId, eventId));
    }

    @Provides
    Dispatcher provideDispatcher(@AppId String appId,
                                 @EventId String eventId,
                                 @ForApplication Dispatcher dispatcher) {
        final GlobalAppActions globalAppActions =
                a_2.a(GlobalAppActions.class);
        return item -> {
            dispatcher.dispatch(item);
            if (item instanceof Action) {
                dispatcher.dispatch(globalAppActions.dispatchToAppStage(appId, eventId, (Action) item));
            }
        };
    }

    @Provides
    Cursor<Attendees.State> attendeesCursor(Cursor<AppStageState> appStageCursor) {
        return d.a(appStageCursor, AppStageState::attendees);
    }

    @Provides
    Cursor<UserAttendee.State> userAttendeeCursor(Cursor<AppStageState> appStageCursor) {
        return d.a(appStageCursor, AppStageState::userAttendee);
    }

    @Provides
    Cursor<AppSettings.State> settingsCursor(Cursor<AppStageState> appStageStateCursor) {
        return d.a(appStageStateCursor, AppStageState::settings);
    }

    @Provides
    Cursor<HubSettings> hubSettingsCursor(Cursor<AppSettings.State> appSettingsState) {
        return d.a(appSettingsState, AppSettings.State::settings);
    }

    @Provides
    Cursor<AppConfigs.State> appConfigCursor(Cursor<AppStageState> appStageStateCursor) {
        return d.a(appStageStateCursor, AppStageState::configs);
    }

    @Provides
    Cursor<AppearanceSettings.State> appAppearanceState(Cursor<GlobalAppState> metaAppState) {
        return d.a(metaAppState, GlobalAppState::appearanceSettings);
    }

    @Provides
    Cursor<AppearanceSettings.Colors> appColorsCursor(Cursor<AppearanceSettings.State> metaAppState) {
        return d.a(metaAppState, AppearanceSettings.State::colors);
    }

    @Provides
    Cursor<Leaderboard.State> leaderboardCursor(Cursor<AppStageState> appStageStateCursor) {
        return d.a(appStageStateCursor, AppStageState::leaderboard);
    }

    @Provides
    Cursor<Briefcases.State> briefcasesCursor(Cursor<GlobalAppState> metaStateCursor) {
        return d.a(metaStateCursor, GlobalAppState::briefcases);
    }

    @Provides
    Cursor<AppNavigation.State> navigationCursor(Cursor<AppStageState> stageStateCursor) {
        return d.a(stageStateCursor, AppStageState::navigation);
    }
}
