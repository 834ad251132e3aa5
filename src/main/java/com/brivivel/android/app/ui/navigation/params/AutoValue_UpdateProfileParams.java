/*
 * Parcels a map of suggested profile field values, keyed by string, for navigation to profile
 * updating. writeToParcel writes the whole map, and readUpdateProfileParams restores it through
 * CREATOR.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

final class AutoValue_UpdateProfileParams extends $AutoValue_UpdateProfileParams {

  AutoValue_UpdateProfileParams(
      Map<String, String> suggestedFields) {
    super(suggestedFields);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The raw cast matches writeMap's parameter type, and the keys and values are written with
    // type tags.
    dest.writeMap((java.util.Map) suggestedFields());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_UpdateProfileParams> CREATOR = new Parcelable.Creator<AutoValue_UpdateProfileParams>() {
    @Override
    public AutoValue_UpdateProfileParams createFromParcel(Parcel in) {
      return readUpdateProfileParams(in);
    }

    @Override
    public AutoValue_UpdateProfileParams[] newArray(int size) {
      return updateProfileParamsArray(size);
    }

    // readHashMap yields a HashMap whatever Map implementation was passed in, so any iteration
    // order the original had is not kept.
    public AutoValue_UpdateProfileParams readUpdateProfileParams(Parcel in) {
      return new AutoValue_UpdateProfileParams(
          in.readHashMap(UpdateProfileParams.class.getClassLoader()));
    }

    public AutoValue_UpdateProfileParams[] updateProfileParamsArray(int size) {
      return new AutoValue_UpdateProfileParams[size];
    }

  };
}
