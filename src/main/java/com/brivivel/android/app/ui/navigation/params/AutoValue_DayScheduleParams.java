/*
 * Parcelable form of the day schedule params. writeToParcel writes featureId and then dayId as
 * strings, and CREATOR reads them back in that same order into a new instance. The two orders must
 * stay identical or the fields swap.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_DayScheduleParams extends $AutoValue_DayScheduleParams {

  AutoValue_DayScheduleParams(String featureId, String dayId) {
    super(featureId, dayId);
  }

  public static final Parcelable.Creator<AutoValue_DayScheduleParams> CREATOR
      = new Parcelable.Creator<AutoValue_DayScheduleParams>() {
    @Override
    public AutoValue_DayScheduleParams createFromParcel(Parcel in) {
      return new AutoValue_DayScheduleParams(
        in.readString(),
        in.readString());
    }

    @Override
    public AutoValue_DayScheduleParams[] newArray(int size) {
      return new AutoValue_DayScheduleParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(featureId());
    dest.writeString(dayId());
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }
}
