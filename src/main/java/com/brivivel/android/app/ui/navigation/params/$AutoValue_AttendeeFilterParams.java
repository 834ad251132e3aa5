/*
 * Immutable value pairing the current AttendeeFilter with the AttendeeAvailableFilters it goes
 * with, with value-based equals, hashCode and toString. Both fields are required, so every
 * comparison and hash below calls them directly.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

abstract class $AutoValue_AttendeeFilterParams extends AttendeeFilterParams {

  private final AttendeeFilter attendeeFilter;

  private final AttendeeAvailableFilters availableFilters;

  $AutoValue_AttendeeFilterParams(
      AttendeeFilter attendeeFilter,
      AttendeeAvailableFilters availableFilters) {
    // Each field is checked just before it is stored; a null throws NullPointerException with that
    // field's name, and no instance is returned.
    if (attendeeFilter == null) {
      throw new NullPointerException("Null attendeeFilter");
    }
    this.attendeeFilter = attendeeFilter;
    if (availableFilters == null) {
      throw new NullPointerException("Null availableFilters");
    }
    this.availableFilters = availableFilters;
  }

  @Override
  public AttendeeFilter attendeeFilter() {
    return attendeeFilter;
  }

  @Override
  public AttendeeAvailableFilters availableFilters() {
    return availableFilters;
  }

  @Override
  public String toString() {
    return "AttendeeFilterParams{"
        + "attendeeFilter=" + attendeeFilter + ", "
        + "availableFilters=" + availableFilters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any AttendeeFilterParams and reads the other side through its accessors, so a
    // different subclass is compared by the same two values.
    if (o instanceof AttendeeFilterParams) {
      AttendeeFilterParams that = (AttendeeFilterParams) o;
      return (this.attendeeFilter.equals(that.attendeeFilter()))
           && (this.availableFilters.equals(that.availableFilters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash applies h = (h * 1000003) ^ fieldHash to each field in declaration order, and int
    // overflow wraps silently; swapping the two fields' values gives a different hash.
    int h = 1;
    h *= 1000003;
    h ^= attendeeFilter.hashCode();
    h *= 1000003;
    h ^= availableFilters.hashCode();
    return h;
  }

}
