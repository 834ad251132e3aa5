/*
 * Parcelable form of BaseFragmentParams: the fragment class name goes as a String and its
 * arguments as a Bundle, in that order both ways.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_BaseFragmentParams extends $AutoValue_BaseFragmentParams {

  AutoValue_BaseFragmentParams(String fragmentClassName, Bundle fragmentArgs) {
    super(fragmentClassName, fragmentArgs);
  }

  public static final Parcelable.Creator<AutoValue_BaseFragmentParams> CREATOR
      = new Parcelable.Creator<AutoValue_BaseFragmentParams>() {
    @Override
    public AutoValue_BaseFragmentParams createFromParcel(Parcel in) {
      return new AutoValue_BaseFragmentParams(
        in.readString(),
        in.readBundle(BaseFragmentParams.class.getClassLoader()));
    }

    @Override
    public AutoValue_BaseFragmentParams[] newArray(int size) {
      return new AutoValue_BaseFragmentParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must stay name first, then bundle.
    dest.writeString(fragmentClassName());
    dest.writeBundle(fragmentArgs());
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
