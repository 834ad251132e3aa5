/*
 * Concrete, parcelable AboutSectionParams: writeToParcel stores the section and then the flag, and
 * CREATOR reads them back in the same order to rebuild an equal instance.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.AboutSection;

final class AutoValue_AboutSectionParams extends $AutoValue_AboutSectionParams {

  AutoValue_AboutSectionParams(AboutSection aboutSection, boolean openingAsFeature) {
    super(aboutSection, openingAsFeature);
  }

  public static final Parcelable.Creator<AutoValue_AboutSectionParams> CREATOR
      = new Parcelable.Creator<AutoValue_AboutSectionParams>() {
    @Override
    public AutoValue_AboutSectionParams createFromParcel(Parcel in) {
      return new AutoValue_AboutSectionParams(
        (AboutSection) in.readParcelable(AboutSectionParams.class.getClassLoader()),
        in.readInt() == 1);
    }

    @Override
    public AutoValue_AboutSectionParams[] newArray(int size) {
      return new AutoValue_AboutSectionParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Reordering these writes would misalign createFromParcel's reads.
    dest.writeParcelable(aboutSection(), flags);
    dest.writeInt(openingAsFeature() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
}
