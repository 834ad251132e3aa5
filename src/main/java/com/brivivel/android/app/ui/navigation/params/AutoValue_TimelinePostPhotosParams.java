/*
 * Parcels a list of photo id strings with the position to open on. writeToParcel writes the int
 * position then the list, and readTimelinePostPhotosParams reads them back in that order.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class AutoValue_TimelinePostPhotosParams extends $AutoValue_TimelinePostPhotosParams {

  AutoValue_TimelinePostPhotosParams(
      int openPosition,
      ArrayList<String> photoIds) {
    super(openPosition, photoIds);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(openPosition());
    // writeList tags each element with its type, so the strings come back as strings, and a null
    // list reads back as null.
    dest.writeList(photoIds());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_TimelinePostPhotosParams> CREATOR = new Parcelable.Creator<AutoValue_TimelinePostPhotosParams>() {
    @Override
    public AutoValue_TimelinePostPhotosParams createFromParcel(Parcel in) {
      return readTimelinePostPhotosParams(in);
    }

    @Override
    public AutoValue_TimelinePostPhotosParams[] newArray(int size) {
      return timelinePostPhotosParamsArray(size);
    }

    // For example, position 2 with ids "p1" and "p2" is read back as 2 followed by a two-element
    // list.
    public AutoValue_TimelinePostPhotosParams readTimelinePostPhotosParams(Parcel in) {
      return new AutoValue_TimelinePostPhotosParams(
          in.readInt(),
          in.readArrayList(TimelinePostPhotosParams.class.getClassLoader()));
    }

    public AutoValue_TimelinePostPhotosParams[] timelinePostPhotosParamsArray(int size) {
      return new AutoValue_TimelinePostPhotosParams[size];
    }

  };
}
