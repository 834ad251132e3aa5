/*
 * Parcels a single Sponsor for navigation to a sponsor screen. writeToParcel stores it as a
 * Parcelable, and readSponsorParams, reached through CREATOR, restores it with SponsorParams'
 * class loader.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Sponsor;

final class AutoValue_SponsorParams extends $AutoValue_SponsorParams {

  AutoValue_SponsorParams(
      Sponsor sponsor) {
    super(sponsor);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null sponsor is written as the null marker and reads back as null.
    dest.writeParcelable(sponsor(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_SponsorParams> CREATOR = new Parcelable.Creator<AutoValue_SponsorParams>() {
    @Override
    public AutoValue_SponsorParams createFromParcel(Parcel in) {
      return readSponsorParams(in);
    }

    @Override
    public AutoValue_SponsorParams[] newArray(int size) {
      return sponsorParamsArray(size);
    }

    public AutoValue_SponsorParams readSponsorParams(Parcel in) {
      return new AutoValue_SponsorParams(
          (Sponsor) in.readParcelable(SponsorParams.class.getClassLoader()));
    }

    // This lets Parcel allocate a typed array when unparcelling several of these params.
    public AutoValue_SponsorParams[] sponsorParamsArray(int size) {
      return new AutoValue_SponsorParams[size];
    }

  };
}
