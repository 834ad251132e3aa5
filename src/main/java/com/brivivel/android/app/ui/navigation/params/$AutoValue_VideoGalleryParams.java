/*
 * Immutable wrapper carrying one non-null VideoGalleryFeature; equals, hashCode and toString defer
 * to the feature.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.VideoGalleryFeature;

abstract class $AutoValue_VideoGalleryParams extends VideoGalleryParams {

  private final VideoGalleryFeature storedVideoGalleryFeature;

  $AutoValue_VideoGalleryParams(VideoGalleryFeature storedVideoGalleryFeature) {
    // Failing fast on null keeps storedVideoGalleryFeature always set, which equals and hashCode
    // rely on.
    if (storedVideoGalleryFeature == null) {
      throw new NullPointerException("Null videoGalleryFeature");
    }
    this.storedVideoGalleryFeature = storedVideoGalleryFeature;
  }

  @Override
  public VideoGalleryFeature videoGalleryFeature() {
    return storedVideoGalleryFeature;
  }

  @Override
  public String toString() {
    return "VideoGalleryParams{"
        + "videoGalleryFeature=" + storedVideoGalleryFeature
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test also rejects null, so equals(null) returns false rather than throwing.
    if (o instanceof VideoGalleryParams) {
      VideoGalleryParams that = (VideoGalleryParams) o;
      return (this.storedVideoGalleryFeature.equals(that.videoGalleryFeature()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is 1000003 XOR the feature's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.storedVideoGalleryFeature.hashCode();
    return h;
  }

}
