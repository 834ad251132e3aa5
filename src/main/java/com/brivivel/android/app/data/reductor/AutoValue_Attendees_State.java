/*
 * Immutable attendees screen state: an optional paging cursor, a sorting, the attendee list, the
 * available filters and a view state. Values are created only through the nested Builder, whose
 * build() requires sorting, attendees, filters and view state, while cursor may stay null. Updates
 * go through toBuilder(), which copies all five values into a new Builder so a caller can replace
 * some of them and build a new state, leaving the old one as it was. The list here is the dexx
 * collection List, not the java.util.List that Attendees.Cache holds.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.github.andrewoma.dexx.collection.List;

final class AutoValue_Attendees_State extends Attendees.State {

  private final String cursor;
  private final AttendeesConfig.Sorting sorting;
  private final List<Attendee> attendees;
  private final AttendeeAvailableFilters attendeeAvailableFilters;
  private final Attendees.ViewState viewState;

  /**
   * No checks here: build() is the only caller and has already ensured that every field except
   * cursor is non-null.
   */
  private AutoValue_Attendees_State(
      String cursor,
      AttendeesConfig.Sorting sorting,
      List<Attendee> attendees,
      AttendeeAvailableFilters attendeeAvailableFilters,
      Attendees.ViewState viewState) {
    this.cursor = cursor;
    this.sorting = sorting;
    this.attendees = attendees;
    this.attendeeAvailableFilters = attendeeAvailableFilters;
    this.viewState = viewState;
  }

  @Override
  public String cursor() {
    return cursor;
  }

  @Override
  public AttendeesConfig.Sorting sorting() {
    return sorting;
  }

  @Override
  public List<Attendee> attendees() {
    return attendees;
  }

  @Override
  public AttendeeAvailableFilters attendeeAvailableFilters() {
    return attendeeAvailableFilters;
  }

  @Override
  public Attendees.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "cursor=" + cursor + ", "
        + "sorting=" + sorting + ", "
        + "attendees=" + attendees + ", "
        + "attendeeAvailableFilters=" + attendeeAvailableFilters + ", "
        + "viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Attendees.State) {
      Attendees.State that = (Attendees.State) o;
      // Null-safe only for cursor; the other four fields are guaranteed non-null by build(), so
      // they are compared directly.
      return ((this.cursor == null) ? (that.cursor() == null) : this.cursor.equals(that.cursor()))
           && (this.sorting.equals(that.sorting()))
           && (this.attendees.equals(that.attendees()))
           && (this.attendeeAvailableFilters.equals(that.attendeeAvailableFilters()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null cursor hashes as 0, consistent with equals treating two null cursors as equal.
    h ^= (cursor == null) ? 0 : cursor.hashCode();
    h *= 1000003;
    h ^= sorting.hashCode();
    h *= 1000003;
    h ^= attendees.hashCode();
    h *= 1000003;
    h ^= attendeeAvailableFilters.hashCode();
    h *= 1000003;
    h ^= viewState.hashCode();
    return h;
  }

  @Override
  Attendees.State.Builder toBuilder() {
    return new AutoValue_Attendees_State.Builder(this);
  }

  static final class Builder extends Attendees.State.Builder {
    private String cursor;
    private AttendeesConfig.Sorting sorting;
    private List<Attendee> attendees;
    private AttendeeAvailableFilters attendeeAvailableFilters;
    private Attendees.ViewState viewState;
    Builder() {
    }
    /**
     * Copies straight from source without checks, because the values of a built state already
     * satisfy build()'s rules.
     */
    private Builder(Attendees.State source) {
      this.cursor = source.cursor();
      this.sorting = source.sorting();
      this.attendees = source.attendees();
      this.attendeeAvailableFilters = source.attendeeAvailableFilters();
      this.viewState = source.viewState();
    }
    @Override
    public Attendees.State.Builder cursor(String cursor) {
      // No null check here, so passing null clears the cursor; every other setter throws
      // NullPointerException at once on null.
      this.cursor = cursor;
      return this;
    }
    @Override
    public Attendees.State.Builder sorting(AttendeesConfig.Sorting sorting) {
      if (sorting == null) {
        throw new NullPointerException("Null sorting");
      }
      this.sorting = sorting;
      return this;
    }
    @Override
    public Attendees.State.Builder attendees(List<Attendee> attendees) {
      if (attendees == null) {
        throw new NullPointerException("Null attendees");
      }
      this.attendees = attendees;
      return this;
    }
    @Override
    public Attendees.State.Builder attendeeAvailableFilters(AttendeeAvailableFilters attendeeAvailableFilters) {
      if (attendeeAvailableFilters == null) {
        throw new NullPointerException("Null attendeeAvailableFilters");
      }
      this.attendeeAvailableFilters = attendeeAvailableFilters;
      return this;
    }
    @Override
    public Attendees.State.Builder viewState(Attendees.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public Attendees.State build() {
      // Every missing required property is appended before throwing. A fresh Builder with only
      // cursor set fails with "Missing required properties: sorting attendees
      // attendeeAvailableFilters viewState". A Builder that never calls cursor() still builds,
      // with cursor null, once the other four values are set.
      String missing = "";
      if (sorting == null) {
        missing += " sorting";
      }
      if (attendees == null) {
        missing += " attendees";
      }
      if (attendeeAvailableFilters == null) {
        missing += " attendeeAvailableFilters";
      }
      if (viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Attendees_State(
          cursor,
          sorting,
          attendees,
          attendeeAvailableFilters,
          viewState);
    }
  }

}
