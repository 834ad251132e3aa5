/*
 * Parcelable implementation of AttendeeParams that stores its single attendeeId string.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AttendeeParams extends $AutoValue_AttendeeParams {

  AutoValue_AttendeeParams(String attendeeId) {
    super(attendeeId);
  }

  public static final Parcelable.Creator<AutoValue_AttendeeParams> CREATOR
      = new Parcelable.Creator<AutoValue_AttendeeParams>() {
    @Override
    public AutoValue_AttendeeParams createFromParcel(Parcel in) {
      // Reads exactly what writeToParcel wrote, one string, so both must change together; a null
      // id travels through as null.
      return new AutoValue_AttendeeParams(
        in.readString());
    }

    @Override
    public AutoValue_AttendeeParams[] newArray(int size) {
      return new AutoValue_AttendeeParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(attendeeId());
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds no file descriptors.
    return 0;
  }
}
