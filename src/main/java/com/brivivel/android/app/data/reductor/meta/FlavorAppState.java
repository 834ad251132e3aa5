/*
 * Immutable state value holding a single slice, the local events state, which
 * FlavorAppStateReducer reduces.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.BuilderEvents;
import com.google.auto.value.AutoValue;

@AutoValue
abstract public class FlavorAppState {
    public abstract BuilderEvents.LocalEventsState yourEvents();
}
