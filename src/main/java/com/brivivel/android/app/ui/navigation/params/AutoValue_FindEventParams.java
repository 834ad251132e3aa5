/*
 * Parcels an optional event id together with an Event for navigation. writeToParcel and
 * readFindEventParams must keep the same field order: the flagged id first, then the event.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.events.Event;

final class AutoValue_FindEventParams extends $AutoValue_FindEventParams {

  AutoValue_FindEventParams(
      String eventId,
      Event event) {
    super(eventId, event);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null flag precedes the id: 1 means absent and nothing follows, while 0 means the string
    // comes next. So "e1" is written as 0 then "e1", and null is written as just 1.
    if (eventId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(eventId());
    }
    dest.writeParcelable(event(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_FindEventParams> CREATOR = new Parcelable.Creator<AutoValue_FindEventParams>() {
    @Override
    public AutoValue_FindEventParams createFromParcel(Parcel in) {
      return readFindEventParams(in);
    }

    @Override
    public AutoValue_FindEventParams[] newArray(int size) {
      return findEventParamsArray(size);
    }

    public AutoValue_FindEventParams readFindEventParams(Parcel in) {
      // The flag is read first and only a 0 consumes a string, which keeps the read position
      // aligned with what writeToParcel wrote.
      return new AutoValue_FindEventParams(
          in.readInt() == 0 ? in.readString() : null,
          (com.brivivel.android.app.model.events.Event) in.readParcelable(FindEventParams.class.getClassLoader()));
    }

    public AutoValue_FindEventParams[] findEventParamsArray(int size) {
      return new AutoValue_FindEventParams[size];
    }

  };
}
