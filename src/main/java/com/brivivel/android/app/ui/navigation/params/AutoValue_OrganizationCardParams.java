/*
 * Parcels a single organization id string for navigation. writeToParcel writes it, and CREATOR's
 * readOrganizationCardParams reads it back into a new instance.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_OrganizationCardParams extends $AutoValue_OrganizationCardParams {

  AutoValue_OrganizationCardParams(
      String organizationId) {
    super(organizationId);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeString accepts null, so a missing id survives the round trip as null without a separate
    // flag.
    dest.writeString(organizationId());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_OrganizationCardParams> CREATOR = new Parcelable.Creator<AutoValue_OrganizationCardParams>() {
    @Override
    public AutoValue_OrganizationCardParams createFromParcel(Parcel in) {
      return readOrganizationCardParams(in);
    }

    @Override
    public AutoValue_OrganizationCardParams[] newArray(int size) {
      return organizationCardParamsArray(size);
    }

    public AutoValue_OrganizationCardParams readOrganizationCardParams(Parcel in) {
      return new AutoValue_OrganizationCardParams(
          in.readString());
    }

    // newArray lets Parcel allocate typed arrays when several of these params are unparcelled.
    public AutoValue_OrganizationCardParams[] organizationCardParamsArray(int size) {
      return new AutoValue_OrganizationCardParams[size];
    }

  };
}
