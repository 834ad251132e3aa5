/*
 * Reduces FlavorAppState by passing its only slice to an injected reducer, and rebuilds the
 * wrapper only when that slice changes. Instances come from Builder, which requires the slice
 * reducer before build.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.BuilderEvents;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;

public final class FlavorAppStateReducer implements Reducer<FlavorAppState> {
    private final Reducer<BuilderEvents.LocalEventsState> yourEventsReducer;

    private FlavorAppStateReducer(Reducer<BuilderEvents.LocalEventsState> yourEventsReducer) {

        this.yourEventsReducer = yourEventsReducer;
    }

    @Override
    public FlavorAppState reduce(FlavorAppState state, Action action) {
        // A null state, as on the first reduce, hands the slice reducer null so that it can supply
        // its own initial value.
        BuilderEvents.LocalEventsState yourEvents = null;
        if (state != null) {
            yourEvents = state.yourEvents();
        }
        BuilderEvents.LocalEventsState newYourEvents = yourEventsReducer.reduce(yourEvents, action);
        // This is a reference comparison. If the slice reducer returned the same instance, the old
        // wrapper is kept so callers see no change. A null state always yields a new wrapper.
        if (state != null && yourEvents == newYourEvents) {
            return state;
        }

        return new AutoValue_FlavorAppState(newYourEvents);
    }

    public static Builder builder() {return new Builder();}

    public static class Builder {
        private Reducer<BuilderEvents.LocalEventsState> yourEventsReducer;

        private Builder() {}

        public Builder yourEventsReducer(Reducer<BuilderEvents.LocalEventsState> yourEventsReducer) {
            this.yourEventsReducer = yourEventsReducer;
            return this;
        }

        public FlavorAppStateReducer build() {
            // Building without a slice reducer fails here rather than later with a null delegate
            // inside reduce.
            if (yourEventsReducer == null) {
                throw new IllegalStateException("yourEventsReducer should not be null");
            }
            return new FlavorAppStateReducer(yourEventsReducer);
        }
    }
}
