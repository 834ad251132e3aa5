/*
 * Combines six slice reducers into one reducer for AppStageState. Every action goes to all six
 * reducers together with their current slice. The results are compared by reference with the old
 * slices to decide whether a new root object is needed. The Builder collects the reducers and
 * refuses to build until all six are set, so reduce never has to handle a missing reducer.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

public final class AppStageStateReducer implements Reducer<AppStageState> {

    private final Reducer<Attendees.State> attendeesReducer;
    private final Reducer<Leaderboard.State> leaderboardReducer;
    private final Reducer<AppSettings.State> settingsReducer;
    private final Reducer<AppConfigs.State> configsReducer;
    private final Reducer<AppNavigation.State> navigationReducer;
    private final Reducer<UserAttendee.State> userAttendeeReducer;

    private AppStageStateReducer(Reducer<Attendees.State> attendeesReducer,
                                 Reducer<Leaderboard.State> leaderboardReducer,
                                 Reducer<AppSettings.State> settingsReducer,
                                 Reducer<AppConfigs.State> configsReducer,
                                 Reducer<AppNavigation.State> navigationReducer,
                                 Reducer<UserAttendee.State> userAttendeeReducer) {
        this.attendeesReducer = attendeesReducer;
        this.leaderboardReducer = leaderboardReducer;
        this.settingsReducer = settingsReducer;
        this.configsReducer = configsReducer;
        this.navigationReducer = navigationReducer;
        this.userAttendeeReducer = userAttendeeReducer;
    }

    /**
     * On the first call state is null, so every slice reducer receives null and must supply its
     * own starting slice; the Attendees reducer, for one, substitutes its initial state. After
     * that, each reducer receives the slice it returned last time.
     */
    @Override
    public AppStageState reduce(AppStageState state, Action action) {
        Attendees.State attendeesState = null;
        Leaderboard.State leaderboardState = null;
        AppSettings.State settingsState = null;
        AppConfigs.State configsState = null;
        AppNavigation.State navigationState = null;
        UserAttendee.State userAttendeeState = null;
        if (state != null) {
            attendeesState = state.attendees();
            leaderboardState = state.leaderboard();
            settingsState = state.settings();
            configsState = state.configs();
            navigationState = state.navigation();
            userAttendeeState = state.userAttendee();
        }
        // All six reducers run for every action, even for an action only one slice handles; each
        // one receives only its own slice and the action.
        Attendees.State newAttendeesState = attendeesReducer.reduce(attendeesState, action);
        Leaderboard.State newLeaderboardStaet = leaderboardReducer.reduce(leaderboardState, action);
        AppSettings.State newSettingsState = settingsReducer.reduce(settingsState, action);
        AppConfigs.State newConfigsState = configsReducer.reduce(configsState, action);
        AppNavigation.State newNavigationState = navigationReducer.reduce(navigationState, action);
        UserAttendee.State newUserAttendeeState = userAttendeeReducer.reduce(userAttendeeState, action);
        // Reference equality is checked, not equals, so a slice reducer signals "no change" only
        // by returning the very instance it was given. If all six match, the old root is returned
        // unchanged. Example: an action that only the settings reducer handles yields a new
        // AppStageState holding the new settings slice and the five untouched slice references.
        if (state != null && attendeesState == newAttendeesState &&
                leaderboardState == newLeaderboardStaet && settingsState == newSettingsState &&
                configsState == newConfigsState && navigationState == newNavigationState &&
                userAttendeeState == newUserAttendeeState) {
            return state;
        } else {
            return new AutoValue_AppStageState(
                    newAttendeesState,
                    newLeaderboardStaet,
                    newSettingsState,
                    newConfigsState,
                    newNavigationState,
                    newUserAttendeeState
            );
        }
    }

    /**
     * Entry point for wiring: set all six reducers, then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter stores its reducer and returns this for chaining; calling a setter twice keeps
     * the last value.
     */
    public static class Builder {

        private Reducer<Attendees.State> attendeesReducer;
        private Reducer<Leaderboard.State> leaderboardReducer;
        private Reducer<AppSettings.State> settingsReducer;
        private Reducer<AppConfigs.State> configsReducer;
        private Reducer<AppNavigation.State> navigationReducer;
        private Reducer<UserAttendee.State> userAttendeeReducer;

        private Builder() {
        }

        public Builder attendeesReducer(Reducer<Attendees.State> attendeesReducer) {
            this.attendeesReducer = attendeesReducer;
            return this;
        }

        public Builder leaderboardReducer(Reducer<Leaderboard.State> leaderboardReducer) {
            this.leaderboardReducer = leaderboardReducer;
            return this;
        }

        public Builder settingsReducer(Reducer<AppSettings.State> settingsReducer) {
            this.settingsReducer = settingsReducer;
            return this;
        }

        public Builder configsReducer(Reducer<AppConfigs.State> configsReducer) {
            this.configsReducer = configsReducer;
            return this;
        }

        public Builder navigationReducer(Reducer<AppNavigation.State> navigationReducer) {
            this.navigationReducer = navigationReducer;
            return this;
        }

        public Builder userAttendeeReducer(Reducer<UserAttendee.State> userAttendeeReducer) {
            this.userAttendeeReducer = userAttendeeReducer;
            return this;
        }

        /**
         * The checks run in field order, so when several reducers are missing the exception names
         * only the first, with attendeesReducer checked before leaderboardReducer and so on.
         */
        public AppStageStateReducer build() {
            if (attendeesReducer == null) {
                throw new IllegalStateException("attendeesReducer should not be null");
            }
            if (leaderboardReducer == null) {
                throw new IllegalStateException("leaderboardReducer should not be null");
            }
            if (settingsReducer == null) {
                throw new IllegalStateException("settingsReducer should not be null");
            }
            if (configsReducer == null) {
                throw new IllegalStateException("configsReducer should not be null");
            }
            if (navigationReducer == null) {
                throw new IllegalStateException("navigationReducer should not be null");
            }
            if (userAttendeeReducer == null) {
                throw new IllegalStateException("userAttendeeReducer should not be null");
            }
            return new AppStageStateReducer(
                    attendeesReducer,
                    leaderboardReducer,
                    settingsReducer,
                    configsReducer,
                    navigationReducer,
                    userAttendeeReducer
                    );
        }
    }
}
