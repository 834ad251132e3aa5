/*
 * Parcels one VideoGalleryFeature for navigation to a video gallery screen. writeToParcel stores
 * the feature as a Parcelable, and readVideoGalleryParams, reached through CREATOR, restores it
 * using the class loader of VideoGalleryParams.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.VideoGalleryFeature;

final class AutoValue_VideoGalleryParams extends $AutoValue_VideoGalleryParams {

  AutoValue_VideoGalleryParams(
      VideoGalleryFeature videoGalleryFeature) {
    super(videoGalleryFeature);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // flags are passed through to the feature's own writeToParcel, and a null feature reads back
    // as null.
    dest.writeParcelable(videoGalleryFeature(), flags);
  }

  @Override
  public int describeContents() {
    // 0 means no file descriptors or other special objects travel in the parcel.
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_VideoGalleryParams> CREATOR = new Parcelable.Creator<AutoValue_VideoGalleryParams>() {
    @Override
    public AutoValue_VideoGalleryParams createFromParcel(Parcel in) {
      return readVideoGalleryParams(in);
    }

    @Override
    public AutoValue_VideoGalleryParams[] newArray(int size) {
      return videoGalleryParamsArray(size);
    }

    public AutoValue_VideoGalleryParams readVideoGalleryParams(Parcel in) {
      return new AutoValue_VideoGalleryParams(
          (VideoGalleryFeature) in.readParcelable(VideoGalleryParams.class.getClassLoader()));
    }

    public AutoValue_VideoGalleryParams[] videoGalleryParamsArray(int size) {
      return new AutoValue_VideoGalleryParams[size];
    }

  };
}
