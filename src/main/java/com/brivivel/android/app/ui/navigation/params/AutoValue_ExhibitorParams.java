/*
 * Carries a single Exhibitor through an Android Parcel so navigation can hand it to another
 * screen: writeToParcel stores the exhibitor, and CREATOR rebuilds an instance by reading it back
 * with the class loader of ExhibitorParams.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Exhibitor;

final class AutoValue_ExhibitorParams extends $AutoValue_ExhibitorParams {

  AutoValue_ExhibitorParams(
      Exhibitor exhibitor) {
    super(exhibitor);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null exhibitor is written as the Parcel's null marker and comes back as null from
    // readParcelable.
    dest.writeParcelable(exhibitor(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_ExhibitorParams> CREATOR = new Parcelable.Creator<AutoValue_ExhibitorParams>() {
    @Override
    public AutoValue_ExhibitorParams createFromParcel(Parcel in) {
      return readExhibitorParams(in);
    }

    @Override
    public AutoValue_ExhibitorParams[] newArray(int size) {
      return exhibitorParamsArray(size);
    }

    // ExhibitorParams' class loader is used so the app's Exhibitor class can be found when
    // unparcelling.
    public AutoValue_ExhibitorParams readExhibitorParams(Parcel in) {
      return new AutoValue_ExhibitorParams(
          (Exhibitor) in.readParcelable(ExhibitorParams.class.getClassLoader()));
    }

    public AutoValue_ExhibitorParams[] exhibitorParamsArray(int size) {
      return new AutoValue_ExhibitorParams[size];
    }

  };
}
