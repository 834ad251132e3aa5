/*
 * Narrows the app-wide store to one app stage, chosen by the injected app and event ids. The stage
 * cursor selects that stage from the global state, and the other providers narrow it, or the
 * global state, to single slices. The dispatcher sends each item to the application dispatcher
 * and, for actions, also sends a wrapper action addressed to this stage.
 */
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
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursors;

import dagger.Module;
import dagger.Provides;

@Module
public class ReductorModule {

    @Provides
    Cursor<AppStageState> provideAppStateCursor(@AppId String appId,
                                                @EventId String eventId,
                                                Cursor<GlobalAppState> metaStateCursor) {
        // The ids are captured in the lambda, so the cursor stays tied to the stage it was created
        // for.
        return Cursors.map(metaStateCursor, st -> st.getAppStageState(appId, eventId));
    }

    @Provides
    Dispatcher provideDispatcher(@AppId String appId,
                                 @EventId String eventId,
                                 @ForApplication Dispatcher dispatcher) {
        // Built on each provider call; Actions.from creates the action creator from the interface.
        final GlobalAppActions globalAppActions =
                Actions.from(GlobalAppActions.class);
        // The raw item is dispatched first and the stage-addressed copy second; items that are not
        // Actions are dispatched once, with no stage wrapper.
        return item -> {
            dispatcher.dispatch(item);
            if (item instanceof Action) {
                // For example, dispatching LEADERBOARD_RELOAD through this dispatcher gives two
                // dispatches: the plain action, then dispatchToAppStage wrapping it with this
                // stage's app and event ids.
                dispatcher.dispatch(globalAppActions.dispatchToAppStage(appId, eventId, (Action) item));
            }
        };
    }

    @Provides
    Cursor<Attendees.State> attendeesCursor(Cursor<AppStageState> appStageCursor) {
        return Cursors.map(appStageCursor, AppStageState::attendees);
    }

    @Provides
    Cursor<UserAttendee.State> userAttendeeCursor(Cursor<AppStageState> appStageCursor) {
        return Cursors.map(appStageCursor, AppStageState::userAttendee);
    }

    @Provides
    Cursor<AppSettings.State> settingsCursor(Cursor<AppStageState> appStageStateCursor) {
        return Cursors.map(appStageStateCursor, AppStageState::settings);
    }

    @Provides
    Cursor<HubSettings> hubSettingsCursor(Cursor<AppSettings.State> appSettingsState) {
        // Chains three mappings: global state to stage, stage to settings, and settings to hub
        // settings.
        return Cursors.map(appSettingsState, AppSettings.State::settings);
    }

    @Provides
    Cursor<AppConfigs.State> appConfigCursor(Cursor<AppStageState> appStageStateCursor) {
        return Cursors.map(appStageStateCursor, AppStageState::configs);
    }

    @Provides
    Cursor<AppearanceSettings.State> appAppearanceState(Cursor<GlobalAppState> metaAppState) {
        // Appearance settings, and briefcases further down, are read from the global state, so
        // they do not depend on the app or event id.
        return Cursors.map(metaAppState, GlobalAppState::appearanceSettings);
    }

    @Provides
    Cursor<AppearanceSettings.Colors> appColorsCursor(Cursor<AppearanceSettings.State> metaAppState) {
        return Cursors.map(metaAppState, AppearanceSettings.State::colors);
    }

    @Provides
    Cursor<Leaderboard.State> leaderboardCursor(Cursor<AppStageState> appStageStateCursor) {
        // Leaderboard slice of the current stage, which holds the Leaderboard.State that
        // LeaderboardReducer produces.
        return Cursors.map(appStageStateCursor, AppStageState::leaderboard);
    }

    @Provides
    Cursor<Briefcases.State> briefcasesCursor(Cursor<GlobalAppState> metaStateCursor) {
        return Cursors.map(metaStateCursor, GlobalAppState::briefcases);
    }

    @Provides
    Cursor<AppNavigation.State> navigationCursor(Cursor<AppStageState> stageStateCursor) {
        return Cursors.map(stageStateCursor, AppStageState::navigation);
    }
}
