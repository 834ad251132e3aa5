/*
 * Provides the flavor-specific reducer, built with BuilderEvents.LocalEventsReducer as its
 * yourEvents part, and a cursor onto the flavorAppState slice of the global state.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.data.reductor.meta.FlavorAppStateReducer;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Cursors;

import dagger.Module;
import dagger.Provides;

@Module
public class FlavorAppReductorModule {

    @Provides
    public FlavorAppStateReducer provideFlavorAppStateReducer() {
        // The method has no scope, so each injection builds a new reducer.
        return FlavorAppStateReducer.builder()
            .yourEventsReducer(BuilderEvents.LocalEventsReducer.create())
            .build();
    }

    @Provides
    public Cursor<FlavorAppState> flavorAppStateCursor(Cursor<GlobalAppState> metaStateCursor) {
        return Cursors.map(metaStateCursor, GlobalAppState::flavorAppState);
    }
}
