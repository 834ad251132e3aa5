/*
 * Parcelable implementation of ResetPasswordParams with an email and a step flag.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ResetPasswordParams extends $AutoValue_ResetPasswordParams {

  AutoValue_ResetPasswordParams(String email, boolean firstStep) {
    super(email, firstStep);
  }

  public static final Parcelable.Creator<AutoValue_ResetPasswordParams> CREATOR
      = new Parcelable.Creator<AutoValue_ResetPasswordParams>() {
    @Override
    public AutoValue_ResetPasswordParams createFromParcel(Parcel in) {
      // Fields are read in the order they were written, email first and then the flag. The flag is
      // stored as int 1 for true and 0 for false, so any other value reads back as false.
      return new AutoValue_ResetPasswordParams(
        in.readString(),
        in.readInt() == 1);
    }

    @Override
    public AutoValue_ResetPasswordParams[] newArray(int size) {
      return new AutoValue_ResetPasswordParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email());
    dest.writeInt(firstStep() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
