/*
 * Parcels a single Speaker for navigation to a speaker screen. writeToParcel stores it as a
 * Parcelable, and readSpeakerParams, reached through CREATOR, restores it with SpeakerParams'
 * class loader.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.Speaker;

final class AutoValue_SpeakerParams extends $AutoValue_SpeakerParams {

  AutoValue_SpeakerParams(
      Speaker speaker) {
    super(speaker);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null speaker is written as the null marker and reads back as null.
    dest.writeParcelable(speaker(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_SpeakerParams> CREATOR = new Parcelable.Creator<AutoValue_SpeakerParams>() {
    @Override
    public AutoValue_SpeakerParams createFromParcel(Parcel in) {
      return readSpeakerParams(in);
    }

    @Override
    public AutoValue_SpeakerParams[] newArray(int size) {
      return speakerParamsArray(size);
    }

    public AutoValue_SpeakerParams readSpeakerParams(Parcel in) {
      return new AutoValue_SpeakerParams(
          (Speaker) in.readParcelable(SpeakerParams.class.getClassLoader()));
    }

    // This lets Parcel allocate a typed array when unparcelling several of these params.
    public AutoValue_SpeakerParams[] speakerParamsArray(int size) {
      return new AutoValue_SpeakerParams[size];
    }

  };
}
