/*
 * Parcels a single Place for navigation. writeToParcel writes it as a Parcelable, and
 * readPlaceParams, reached through CREATOR, casts what readParcelable returns back to Place.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Place;

final class AutoValue_PlaceParams extends $AutoValue_PlaceParams {

  AutoValue_PlaceParams(
      Place place) {
    super(place);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null place is stored as the null marker and reads back as null.
    dest.writeParcelable(place(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_PlaceParams> CREATOR = new Parcelable.Creator<AutoValue_PlaceParams>() {
    @Override
    public AutoValue_PlaceParams createFromParcel(Parcel in) {
      return readPlaceParams(in);
    }

    @Override
    public AutoValue_PlaceParams[] newArray(int size) {
      return placeParamsArray(size);
    }

    // The cast expects a Place at this position in the parcel, which holds as long as
    // writeToParcel keeps writing only the place.
    public AutoValue_PlaceParams readPlaceParams(Parcel in) {
      return new AutoValue_PlaceParams(
          (Place) in.readParcelable(PlaceParams.class.getClassLoader()));
    }

    public AutoValue_PlaceParams[] placeParamsArray(int size) {
      return new AutoValue_PlaceParams[size];
    }

  };
}
