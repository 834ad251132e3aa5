/*
 * Parcels a gallery feature with the photo position to open on. writeToParcel writes the int
 * position and then the PhotoGalleryFeature, and readFullscreenPhotoGalleryParams reads them back
 * in that same order through CREATOR.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;

final class AutoValue_FullscreenPhotoGalleryParams extends $AutoValue_FullscreenPhotoGalleryParams {

  AutoValue_FullscreenPhotoGalleryParams(
      int openPosition,
      PhotoGalleryFeature photoGalleryFeature) {
    super(openPosition, photoGalleryFeature);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is fixed: after writing position 3 and then the feature, the reader must take the
    // int first, or it would read the feature's bytes as the position.
    dest.writeInt(openPosition());
    dest.writeParcelable(photoGalleryFeature(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_FullscreenPhotoGalleryParams> CREATOR = new Parcelable.Creator<AutoValue_FullscreenPhotoGalleryParams>() {
    @Override
    public AutoValue_FullscreenPhotoGalleryParams createFromParcel(Parcel in) {
      return readFullscreenPhotoGalleryParams(in);
    }

    @Override
    public AutoValue_FullscreenPhotoGalleryParams[] newArray(int size) {
      return fullscreenPhotoGalleryParamsArray(size);
    }

    // The feature is loaded with FullscreenPhotoGalleryParams' class loader, and a null feature
    // comes back as null.
    public AutoValue_FullscreenPhotoGalleryParams readFullscreenPhotoGalleryParams(Parcel in) {
      return new AutoValue_FullscreenPhotoGalleryParams(
          in.readInt(),
          (PhotoGalleryFeature) in.readParcelable(FullscreenPhotoGalleryParams.class.getClassLoader()));
    }

    public AutoValue_FullscreenPhotoGalleryParams[] fullscreenPhotoGalleryParamsArray(int size) {
      return new AutoValue_FullscreenPhotoGalleryParams[size];
    }

  };
}
