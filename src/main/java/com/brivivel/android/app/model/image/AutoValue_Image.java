/*
 * Parcels an Image as its Origin, written as a nested Parcelable, followed by the id with a 0/1
 * null flag; createFromParcel reads both back in that order, loading Origin through Image's class
 * loader.
 */
package com.brivivel.android.app.model.image;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Image extends $AutoValue_Image {
  public static final Parcelable.Creator<AutoValue_Image> CREATOR
      = new Parcelable.Creator<AutoValue_Image>() {
    @Override
    public AutoValue_Image createFromParcel(Parcel in) {
      return new AutoValue_Image(
          in.<Origin>readParcelable(Image.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_Image[] newArray(int size) {
      return new AutoValue_Image[size];
    }
  };

  AutoValue_Image(Origin origin, String id) {
    super(origin, id);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Any layout change here must be mirrored in createFromParcel, which reads origin first.
    dest.writeParcelable(origin(), flags);
    if (id() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(id());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
