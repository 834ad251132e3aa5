/*
 * Identifies an event card by event id, with the Event itself and, for hidden events, a provided
 * event code; both factories take the id from the event.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.support.annotation.Nullable;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventCardParams implements ContentParams {
  private static EventCardParams create(
          String eventId,
          @Nullable Event event,
          @Nullable String providedEventCode) {
    return new AutoValue_EventCardParams(eventId, event, providedEventCode);
  }

  /**
   * A simple event carries no code, so providedEventCode() is null.
   */
  public static EventCardParams forSimpleEvent(Event event) {
    return create(event.id(), event, null);
  }

  /**
   * The event must not be null, because its id is read here.
   */
  public static EventCardParams forHiddenEvent(Event event, String providedEventCode) {
    return create(event.id(), event, providedEventCode);
  }

  public abstract String eventId();

  @Nullable
  public abstract Event event();

  @Nullable
  public abstract String providedEventCode();
}
