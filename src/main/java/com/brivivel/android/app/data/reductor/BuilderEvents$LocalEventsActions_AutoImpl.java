/*
 * Builds an Action for each method of the local-events action interface, tagged with that
 * interface's type constant; dataLoaded packs its payload in the order events, hasHidden,
 * featuredOrder, and readers index it by position.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.yheriatovych.reductor.Action;

import java.util.List;

public final class BuilderEvents$LocalEventsActions_AutoImpl implements BuilderEvents.LocalEventsActions {

  @Override
  public Action load() {
    return Action.create(LOAD);
  }

  @Override
  public Action dataLoaded(List<Event> events, boolean hasHidden, List<String> featuredOrder) {
    return Action.create(EVENTS_LOADED, events, hasHidden, featuredOrder);
  }

  @Override
  public Action dataLoadFailed() {
    return Action.create(LOAD_FAILED);
  }

}
