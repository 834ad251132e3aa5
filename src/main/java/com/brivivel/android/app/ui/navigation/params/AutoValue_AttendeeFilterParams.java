/*
 * Parcelable form of AttendeeFilterParams: both filters are written as nested Parcelables and read
 * back in the same order, the filter first and then the available filters.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

final class AutoValue_AttendeeFilterParams extends $AutoValue_AttendeeFilterParams {

  AutoValue_AttendeeFilterParams(AttendeeFilter attendeeFilter, AttendeeAvailableFilters availableFilters) {
    super(attendeeFilter, availableFilters);
  }

  public static final Parcelable.Creator<AutoValue_AttendeeFilterParams> CREATOR
      = new Parcelable.Creator<AutoValue_AttendeeFilterParams>() {
    @Override
    public AutoValue_AttendeeFilterParams createFromParcel(Parcel in) {
      return new AutoValue_AttendeeFilterParams(
        (AttendeeFilter) in.readParcelable(AttendeeFilterParams.class.getClassLoader()),
        (AttendeeAvailableFilters) in.readParcelable(AttendeeFilterParams.class.getClassLoader()));
    }

    @Override
    public AutoValue_AttendeeFilterParams[] newArray(int size) {
      return new AutoValue_AttendeeFilterParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match createFromParcel; swapping it would cast each value to the wrong type.
    dest.writeParcelable(attendeeFilter(), flags);
    dest.writeParcelable(availableFilters(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
