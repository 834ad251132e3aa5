/*
 * Immutable value carrying the available filters, the chosen filter and an optional myBadgeId,
 * with value equality and hashing. The two filter fields must be non-null while myBadgeId may be
 * null. equals, hashCode and toString each handle that one nullable field separately.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

abstract class $AutoValue_AttendeeFilteredListParams extends AttendeeFilteredListParams {

  private final AttendeeAvailableFilters availableFilters;

  private final AttendeeFilter attendeeFilter;

  private final String myBadgeId;

  $AutoValue_AttendeeFilteredListParams(
      AttendeeAvailableFilters availableFilters,
      AttendeeFilter attendeeFilter,
      String myBadgeId) {
    if (availableFilters == null) {
      throw new NullPointerException("Null availableFilters");
    }
    this.availableFilters = availableFilters;
    if (attendeeFilter == null) {
      throw new NullPointerException("Null attendeeFilter");
    }
    this.attendeeFilter = attendeeFilter;
    // myBadgeId is stored without a check; null is a legal value here.
    this.myBadgeId = myBadgeId;
  }

  @Override
  public AttendeeAvailableFilters availableFilters() {
    return availableFilters;
  }

  @Override
  public AttendeeFilter attendeeFilter() {
    return attendeeFilter;
  }

  @Override
  public String myBadgeId() {
    return myBadgeId;
  }

  @Override
  public String toString() {
    // When myBadgeId is null the output shows "myBadgeId=null", because string concatenation
    // renders null that way.
    return "AttendeeFilteredListParams{"
        + "availableFilters=" + availableFilters + ", "
        + "attendeeFilter=" + attendeeFilter + ", "
        + "myBadgeId=" + myBadgeId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AttendeeFilteredListParams) {
      AttendeeFilteredListParams that = (AttendeeFilteredListParams) o;
      // Two instances match when both filter objects are equal and their myBadgeId values are both
      // null or equal strings; a null on one side never matches a value on the other.
      return (this.availableFilters.equals(that.availableFilters()))
           && (this.attendeeFilter.equals(that.attendeeFilter()))
           && ((this.myBadgeId == null) ? (that.myBadgeId() == null) : this.myBadgeId.equals(that.myBadgeId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= availableFilters.hashCode();
    h *= 1000003;
    h ^= attendeeFilter.hashCode();
    h *= 1000003;
    // A null myBadgeId contributes 0 to the final XOR, so the hash stays defined when it is
    // absent.
    h ^= (myBadgeId == null) ? 0 : myBadgeId.hashCode();
    return h;
  }

}
