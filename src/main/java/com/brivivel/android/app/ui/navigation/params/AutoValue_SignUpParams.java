/*
 * Parcels sign-up data: an optional email, a verified flag, and optional first and last names.
 * writeToParcel writes each field in declaration order and readSignUpParams reads them in exactly
 * that order, with each string preceded by a null flag.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SignUpParams extends $AutoValue_SignUpParams {

  AutoValue_SignUpParams(
      String email,
      boolean verified,
      String firstName,
      String lastName) {
    super(email, verified, firstName, lastName);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // For example, email "a", verified true, no first name and last name "b" are written as 0,
    // "a", 1, 1, 0, "b".
    if (email() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(email());
    }
    // The flag is stored as 1 or 0 and read back as true only for 1.
    dest.writeInt(verified() ? 1 : 0);
    if (firstName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(firstName());
    }
    if (lastName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(lastName());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_SignUpParams> CREATOR = new Parcelable.Creator<AutoValue_SignUpParams>() {
    @Override
    public AutoValue_SignUpParams createFromParcel(Parcel in) {
      return readSignUpParams(in);
    }

    @Override
    public AutoValue_SignUpParams[] newArray(int size) {
      return signUpParamsArray(size);
    }

    public AutoValue_SignUpParams readSignUpParams(Parcel in) {
      // Java evaluates arguments left to right, so the four reads consume the parcel in the order
      // the writes produced it.
      return new AutoValue_SignUpParams(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 1,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null);
    }

    public AutoValue_SignUpParams[] signUpParamsArray(int size) {
      return new AutoValue_SignUpParams[size];
    }

  };
}
