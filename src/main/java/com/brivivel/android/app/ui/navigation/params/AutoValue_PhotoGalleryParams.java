/*
 * Parcels one PhotoGalleryFeature for navigation to a gallery screen. writeToParcel stores the
 * feature as a Parcelable, and readPhotoGalleryParams, reached through CREATOR, restores it using
 * the class loader of PhotoGalleryParams.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;

final class AutoValue_PhotoGalleryParams extends $AutoValue_PhotoGalleryParams {

  AutoValue_PhotoGalleryParams(
      PhotoGalleryFeature photoGalleryFeature) {
    super(photoGalleryFeature);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // flags are passed through so that the feature's own writeToParcel sees the same write
    // context.
    dest.writeParcelable(photoGalleryFeature(), flags);
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors or other special objects travel in the parcel.
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_PhotoGalleryParams> CREATOR = new Parcelable.Creator<AutoValue_PhotoGalleryParams>() {
    @Override
    public AutoValue_PhotoGalleryParams createFromParcel(Parcel in) {
      return readPhotoGalleryParams(in);
    }

    @Override
    public AutoValue_PhotoGalleryParams[] newArray(int size) {
      return photoGalleryParamsArray(size);
    }

    public AutoValue_PhotoGalleryParams readPhotoGalleryParams(Parcel in) {
      return new AutoValue_PhotoGalleryParams(
          (PhotoGalleryFeature) in.readParcelable(PhotoGalleryParams.class.getClassLoader()));
    }

    public AutoValue_PhotoGalleryParams[] photoGalleryParamsArray(int size) {
      return new AutoValue_PhotoGalleryParams[size];
    }

  };
}
