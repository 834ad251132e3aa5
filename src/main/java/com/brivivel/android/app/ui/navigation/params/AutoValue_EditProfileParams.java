/*
 * Parcelable form of EditProfileParams whose only state, the completeProfile flag, is stored as a
 * single int.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_EditProfileParams extends $AutoValue_EditProfileParams {

  AutoValue_EditProfileParams(boolean completeProfile) {
    super(completeProfile);
  }

  public static final Parcelable.Creator<AutoValue_EditProfileParams> CREATOR
      = new Parcelable.Creator<AutoValue_EditProfileParams>() {
    @Override
    public AutoValue_EditProfileParams createFromParcel(Parcel in) {
      return new AutoValue_EditProfileParams(
        in.readInt() == 1);
    }

    @Override
    public AutoValue_EditProfileParams[] newArray(int size) {
      return new AutoValue_EditProfileParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(completeProfile() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, hence 0.
    return 0;
  }
}
