/*
 * Parcelable form of BadgeParams that carries a single Badge, written with writeParcelable and
 * read back with readParcelable.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.profile.Badge;

final class AutoValue_BadgeParams extends $AutoValue_BadgeParams {

  AutoValue_BadgeParams(Badge badge) {
    super(badge);
  }

  public static final Parcelable.Creator<AutoValue_BadgeParams> CREATOR
      = new Parcelable.Creator<AutoValue_BadgeParams>() {
    @Override
    public AutoValue_BadgeParams createFromParcel(Parcel in) {
      return new AutoValue_BadgeParams(
        (Badge) in.readParcelable(BadgeParams.class.getClassLoader()));
    }

    @Override
    public AutoValue_BadgeParams[] newArray(int size) {
      return new AutoValue_BadgeParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // flags is passed through unchanged to the nested Badge.
    dest.writeParcelable(badge(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
