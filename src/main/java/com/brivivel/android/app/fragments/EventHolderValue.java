/*
 * Immutable event holder for FavoritesNotesByEventFragment. It carries a required label and event
 * id plus an event card and appearance that may be null. It provides field-by-field equality,
 * hashing and a readable toString.
 */
package com.brivivel.android.app.fragments;

import androidx.annotation.Nullable;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.EventCard;

final class EventHolderValue extends FavoritesNotesByEventFragment.EventHolder {

  private final String label;
  private final String eventId;
  private final EventCard eventCard;
  private final Appearance appearance;

  EventHolderValue(
      String label,
      String eventId,
      @Nullable EventCard eventCard,
      @Nullable Appearance appearance) {
    // label and eventId are rejected at construction when null, so equals and hashCode can call
    // their methods without null checks.
    if (label == null) {
      throw new NullPointerException("Null label");
    }
    this.label = label;
    if (eventId == null) {
      throw new NullPointerException("Null eventId");
    }
    this.eventId = eventId;
    this.eventCard = eventCard;
    this.appearance = appearance;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getEventId() {
    return eventId;
  }

  @Nullable
  @Override
  public EventCard getEventCard() {
    return eventCard;
  }

  @Nullable
  @Override
  public Appearance getAppearance() {
    return appearance;
  }

  @Override
  public String toString() {
    return "EventHolder{"
        + "label=" + label + ", "
        + "eventId=" + eventId + ", "
        + "eventCard=" + eventCard + ", "
        + "appearance=" + appearance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoritesNotesByEventFragment.EventHolder) {
      FavoritesNotesByEventFragment.EventHolder that = (FavoritesNotesByEventFragment.EventHolder) o;
      // Equality holds against any EventHolder implementation, compared through its getters. The
      // nullable card and appearance match only null to null.
      return (this.label.equals(that.getLabel()))
           && (this.eventId.equals(that.getEventId()))
           && ((this.eventCard == null) ? (that.getEventCard() == null) : this.eventCard.equals(that.getEventCard()))
           && ((this.appearance == null) ? (that.getAppearance() == null) : this.appearance.equals(that.getAppearance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1 and, for each field in declaration order, multiplies by 1000003 and
    // then XORs in the field's hash, using 0 for a null card or appearance.
    int h = 1;
    h *= 1000003;
    h ^= label.hashCode();
    h *= 1000003;
    h ^= eventId.hashCode();
    h *= 1000003;
    h ^= (eventCard == null) ? 0 : eventCard.hashCode();
    h *= 1000003;
    h ^= (appearance == null) ? 0 : appearance.hashCode();
    return h;
  }

}
