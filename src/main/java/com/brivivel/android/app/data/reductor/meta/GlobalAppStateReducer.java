/*
 * Combines seven slice reducers into one reducer for GlobalAppState. Each action goes to every
 * slice reducer along with that slice's current value. The root is rebuilt only when some slice
 * comes back as a different instance. Builder collects the slice reducers and refuses to build
 * while any is missing, so reduce never meets a null delegate.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.github.andrewoma.dexx.collection.Map;
import com.github.andrewoma.dexx.collection.Set;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

public final class GlobalAppStateReducer implements Reducer<GlobalAppState> {
    /**
     * There is one reducer per GlobalAppState property. The fields are final, so a built reducer's
     * delegates cannot be swapped.
     */
    private final Reducer<Map<String, AppStageState>> appStatesReducer;
    private final Reducer<AccessSettings.State> accessSettingsReducer;
    private final Reducer<Briefcases.State> briefcasesReducer;
    private final Reducer<AppearanceSettings.State> appearanceSettingsReducer;
    private final Reducer<UserProfile.State> userProfileReducer;
    private final Reducer<Set<String>> userEventsReducer;
    private final Reducer<FlavorAppState> flavorAppStateReducer;

    /**
     * Private, so instances are created only through Builder, which checks every argument for
     * null.
     */
    private GlobalAppStateReducer(Reducer<Map<String, AppStageState>> appStatesReducer,
            Reducer<AccessSettings.State> accessSettingsReducer,
            Reducer<Briefcases.State> briefcasesReducer,
            Reducer<AppearanceSettings.State> appearanceSettingsReducer,
            Reducer<UserProfile.State> userProfileReducer,
            Reducer<Set<String>> userEventsReducer,
            Reducer<FlavorAppState> flavorAppStateReducer) {
        this.appStatesReducer = appStatesReducer;
        this.accessSettingsReducer = accessSettingsReducer;
        this.briefcasesReducer = briefcasesReducer;
        this.appearanceSettingsReducer = appearanceSettingsReducer;
        this.userProfileReducer = userProfileReducer;
        this.userEventsReducer = userEventsReducer;
        this.flavorAppStateReducer = flavorAppStateReducer;
    }

    @Override
    public GlobalAppState reduce(GlobalAppState state, Action action) {
        // Slice values start as null so that, when no state exists yet, each slice reducer
        // receives null and produces its own initial value. StateReducerImpl, for instance, turns
        // null into an empty profile state.
        Map<String, AppStageState> appStates = null;
        AccessSettings.State accessSettings = null;
        Briefcases.State briefcases = null;
        AppearanceSettings.State appearanceSettings = null;
        UserProfile.State userProfile = null;
        Set<String> userEvents = null;
        FlavorAppState flavorAppState = null;

        if (state != null) {
            appStates = state.appStates();
            accessSettings = state.accessSettings();
            briefcases = state.briefcases();
            appearanceSettings = state.appearanceSettings();
            userProfile = state.userProfile();
            userEvents = state.userEvents();
            flavorAppState = state.flavorAppState();
        }

        // Every slice reducer runs for every action, including ones it ignores. Each must
        // therefore return its input instance for actions it does not handle, or the root is
        // rebuilt needlessly.
        Map<String, AppStageState> newAppStates = appStatesReducer.reduce(appStates, action);
        AccessSettings.State newAccessSettings = accessSettingsReducer.reduce(accessSettings, action);
        Briefcases.State newBriefcases = briefcasesReducer.reduce(briefcases, action);
        AppearanceSettings.State newAppearanceSettings = appearanceSettingsReducer.reduce(appearanceSettings, action);
        UserProfile.State newUserProfile = userProfileReducer.reduce(userProfile, action);

        // userEvents and flavorAppState are reduced the same way as the slices above.
        // FlavorAppStateReducer applies the same identity rule one level down.
        Set<String> newUserEvents = userEventsReducer.reduce(userEvents, action);
        FlavorAppState newFlavorAppState = flavorAppStateReducer.reduce(flavorAppState, action);

        // These are identity checks, not equals. For example, if only the profile reducer returns
        // a new State, this test fails and a new root is built holding six old references and one
        // new one. If all seven match, the old root is returned, so subscribers can detect "no
        // change" by reference.
        if (state != null && appStates == newAppStates && accessSettings == newAccessSettings &&
                briefcases == newBriefcases &&
                appearanceSettings == newAppearanceSettings &&
                userProfile == newUserProfile &&
                userEvents == newUserEvents &&
                flavorAppState == newFlavorAppState) {
            return state;
        }

        // Argument order must match the declaration order of GlobalAppState's abstract properties,
        // which is the order the AutoValue constructor takes.
        return new AutoValue_GlobalAppState(newAppStates, newAccessSettings, newBriefcases,
                newAppearanceSettings, newUserProfile, newUserEvents, newFlavorAppState);
    }

    /**
     * Each call returns a new, empty Builder.
     */
    public static Builder builder() {return new Builder();}

    /**
     * Fluent collector for the slice reducers. Each setter overwrites any earlier value and
     * returns this for chaining.
     */
    public static class Builder {
        private Reducer<Map<String, AppStageState>> appStatesReducer;
        private Reducer<AccessSettings.State> accessSettingsReducer;
        private Reducer<Briefcases.State> briefcasesReducer;
        private Reducer<AppearanceSettings.State> appearanceSettingsReducer;
        private Reducer<UserProfile.State> userProfileReducer;
        private Reducer<Set<String>> userEventsReducer;
        private Reducer<FlavorAppState> flavorAppStateReducer;

        private Builder() {}

        public Builder appStatesReducer(Reducer<Map<String, AppStageState>> appStatesReducer) {
            this.appStatesReducer = appStatesReducer;
            return this;
        }

        public Builder accessSettingsReducer(Reducer<AccessSettings.State> accessSettingsReducer) {
            this.accessSettingsReducer = accessSettingsReducer;
            return this;
        }

        public Builder briefcasesReducer(Reducer<Briefcases.State> briefcasesReducer) {
            this.briefcasesReducer = briefcasesReducer;
            return this;
        }

        public Builder appearanceSettingsReducer(Reducer<AppearanceSettings.State> appearanceSettingsReducer) {
            this.appearanceSettingsReducer = appearanceSettingsReducer;
            return this;
        }

        public Builder userProfileReducer(Reducer<UserProfile.State> userProfileReducer) {
            this.userProfileReducer = userProfileReducer;
            return this;
        }

        public Builder userEventsReducer(Reducer<Set<String>> userEventsReducer) {
            this.userEventsReducer = userEventsReducer;
            return this;
        }

        public Builder flavorAppStateReducer(Reducer<FlavorAppState> flavorAppStateReducer) {
            this.flavorAppStateReducer = flavorAppStateReducer;
            return this;
        }

        /**
         * Checks run in field order, so the exception names the first missing reducer. For
         * example, a builder lacking both the briefcases and userEvents reducers fails on
         * briefcasesReducer.
         */
        public GlobalAppStateReducer build() {
            if (appStatesReducer == null) {
                throw new IllegalStateException("appStatesReducer should not be null");
            }
            if (accessSettingsReducer == null) {
                throw new IllegalStateException("accessSettingsReducer should not be null");
            }
            if (briefcasesReducer == null) {
                throw new IllegalStateException("briefcasesReducer should not be null");
            }
            if (appearanceSettingsReducer == null) {
                throw new IllegalStateException("appearanceSettingsReducer should not be null");
            }
            if (userProfileReducer == null) {
                throw new IllegalStateException("userProfileReducer should not be null");
            }
            if (userEventsReducer == null) {
                throw new IllegalStateException("userEventsReducer should not be null");
            }
            if (flavorAppStateReducer == null) {
                throw new IllegalStateException("flavorAppStateReducer should not be null");
            }
            return new GlobalAppStateReducer(appStatesReducer, accessSettingsReducer, briefcasesReducer,
                    appearanceSettingsReducer, userProfileReducer, userEventsReducer, flavorAppStateReducer);
        }
    }
}
