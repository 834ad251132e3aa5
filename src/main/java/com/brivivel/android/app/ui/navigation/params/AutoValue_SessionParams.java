/*
 * Parcels a Session together with a session id for navigation to a session screen. writeToParcel
 * writes the session then the id, and readSessionParams reads them in that same order, so changing
 * one side without the other misreads the fields.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Session;

final class AutoValue_SessionParams extends $AutoValue_SessionParams {

  AutoValue_SessionParams(
      Session session,
      String sessionId) {
    super(session, sessionId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(session(), flags);
    // writeString handles null itself, so the id needs no flag and a null id comes back as null.
    dest.writeString(sessionId());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_SessionParams> CREATOR = new Parcelable.Creator<AutoValue_SessionParams>() {
    @Override
    public AutoValue_SessionParams createFromParcel(Parcel in) {
      return readSessionParams(in);
    }

    @Override
    public AutoValue_SessionParams[] newArray(int size) {
      return sessionParamsArray(size);
    }

    // The Session is read first because it was written first.
    public AutoValue_SessionParams readSessionParams(Parcel in) {
      return new AutoValue_SessionParams(
          (Session) in.readParcelable(SessionParams.class.getClassLoader()),
          in.readString());
    }

    public AutoValue_SessionParams[] sessionParamsArray(int size) {
      return new AutoValue_SessionParams[size];
    }

  };
}
