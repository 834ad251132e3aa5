/*
 * Parcelable form of EventCardParams: the event id as a String, the Event as a nested Parcelable,
 * then an optional event code behind a null marker.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.events.Event;

final class AutoValue_EventCardParams extends $AutoValue_EventCardParams {

  AutoValue_EventCardParams(String eventId, Event event, String providedEventCode) {
    super(eventId, event, providedEventCode);
  }

  public static final Parcelable.Creator<AutoValue_EventCardParams> CREATOR
      = new Parcelable.Creator<AutoValue_EventCardParams>() {
    @Override
    public AutoValue_EventCardParams createFromParcel(Parcel in) {
      return new AutoValue_EventCardParams(
        in.readString(),
        (Event) in.readParcelable(EventCardParams.class.getClassLoader()),
        in.readInt() == 0 ? in.readString() : null);
    }

    @Override
    public AutoValue_EventCardParams[] newArray(int size) {
      return new AutoValue_EventCardParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(eventId());
    dest.writeParcelable(event(), flags);
    // Writes must follow the read order exactly (id, event, marker, code), or every later field
    // would be read from the wrong offset.
    if (providedEventCode() == null) {
      dest.writeInt(1);
    } else {
    dest.writeInt(0);
    dest.writeString(providedEventCode());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
