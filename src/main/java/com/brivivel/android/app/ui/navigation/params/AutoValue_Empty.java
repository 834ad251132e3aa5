/*
 * Parcelable params with no fields: writing adds no data, and CREATOR builds a new instance
 * without reading anything.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Empty extends $AutoValue_Empty {

  AutoValue_Empty() {
    super();
  }

  public static final Parcelable.Creator<AutoValue_Empty> CREATOR
      = new Parcelable.Creator<AutoValue_Empty>() {
    @Override
    public AutoValue_Empty createFromParcel(Parcel in) {
      // Nothing was written, so nothing is read; each call returns a new object.
      return new AutoValue_Empty();
    }

    @Override
    public AutoValue_Empty[] newArray(int size) {
      return new AutoValue_Empty[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
