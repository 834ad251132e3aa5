/*
 * Parcelable form of AttendeeFilteredListParams: available filters, then the applied filter, then
 * the optional badge id, written and read in that fixed order.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

final class AutoValue_AttendeeFilteredListParams extends $AutoValue_AttendeeFilteredListParams {

  AutoValue_AttendeeFilteredListParams(AttendeeAvailableFilters availableFilters, AttendeeFilter attendeeFilter, String myBadgeId) {
    super(availableFilters, attendeeFilter, myBadgeId);
  }

  public static final Parcelable.Creator<AutoValue_AttendeeFilteredListParams> CREATOR
      = new Parcelable.Creator<AutoValue_AttendeeFilteredListParams>() {
    @Override
    public AutoValue_AttendeeFilteredListParams createFromParcel(Parcel in) {
      return new AutoValue_AttendeeFilteredListParams(
        (AttendeeAvailableFilters) in.readParcelable(AttendeeFilteredListParams.class.getClassLoader()),
        (AttendeeFilter) in.readParcelable(AttendeeFilteredListParams.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_AttendeeFilteredListParams[] newArray(int size) {
      return new AutoValue_AttendeeFilteredListParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Same sequence that createFromParcel reads; swapping the two Parcelables would cast each to
    // the other type.
    dest.writeParcelable(availableFilters(), flags);
    dest.writeParcelable(attendeeFilter(), flags);
    // Writing a marker before the string keeps null distinct, so a list rebuilt from a parcel
    // reports the same isSelector result.
    if (myBadgeId() == null) {
      dest.writeInt(1);
    } else {
    dest.writeInt(0);
    dest.writeString(myBadgeId());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
