/*
 * Parcels an InteractiveMap together with an optional fixedBothId string and a fixed item of any
 * Parcelable type T. Fields go out as map, flagged id, then item, and readInteractiveMapParams
 * reads them back in that order. CREATOR uses the raw type, so the item comes back typed only as
 * Parcelable.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.InteractiveMap;

final class AutoValue_InteractiveMapParams<T extends Parcelable> extends $AutoValue_InteractiveMapParams<T> {

  AutoValue_InteractiveMapParams(
      InteractiveMap map,
      String fixedBothId,
      T fixedItem) {
    super(map, fixedBothId, fixedItem);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(map(), flags);
    // 1 marks a null id with no string after it; 0 is followed by the string itself.
    if (fixedBothId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(fixedBothId());
    }
    // writeParcelable records the item's concrete class name, which lets readParcelable rebuild
    // the right type even though T is erased.
    dest.writeParcelable(fixedItem(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_InteractiveMapParams> CREATOR = new Parcelable.Creator<AutoValue_InteractiveMapParams>() {
    @Override
    public AutoValue_InteractiveMapParams createFromParcel(Parcel in) {
      return readInteractiveMapParams(in);
    }

    @Override
    public AutoValue_InteractiveMapParams[] newArray(int size) {
      return interactiveMapParamsArray(size);
    }

    public AutoValue_InteractiveMapParams readInteractiveMapParams(Parcel in) {
      return new AutoValue_InteractiveMapParams(
          (InteractiveMap) in.readParcelable(InteractiveMapParams.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          (Parcelable) in.readParcelable(InteractiveMapParams.class.getClassLoader()));
    }

    public AutoValue_InteractiveMapParams[] interactiveMapParamsArray(int size) {
      return new AutoValue_InteractiveMapParams[size];
    }

  };
}
