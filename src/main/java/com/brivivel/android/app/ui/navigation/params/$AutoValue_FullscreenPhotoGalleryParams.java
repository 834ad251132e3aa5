/*
 * Immutable value holding an int openPosition and a required PhotoGalleryFeature, with value
 * equality and hashing. The position is stored as given, with no range check against the gallery's
 * contents.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;

abstract class $AutoValue_FullscreenPhotoGalleryParams extends FullscreenPhotoGalleryParams {

  private final int openPosition;

  private final PhotoGalleryFeature photoGalleryFeature;

  $AutoValue_FullscreenPhotoGalleryParams(
      int openPosition,
      PhotoGalleryFeature photoGalleryFeature) {
    // openPosition is assigned before the feature is checked, but a null feature still throws and
    // no object is returned.
    this.openPosition = openPosition;
    if (photoGalleryFeature == null) {
      throw new NullPointerException("Null photoGalleryFeature");
    }
    this.photoGalleryFeature = photoGalleryFeature;
  }

  @Override
  public int openPosition() {
    return openPosition;
  }

  @Override
  public PhotoGalleryFeature photoGalleryFeature() {
    return photoGalleryFeature;
  }

  @Override
  public String toString() {
    return "FullscreenPhotoGalleryParams{"
        + "openPosition=" + openPosition + ", "
        + "photoGalleryFeature=" + photoGalleryFeature
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FullscreenPhotoGalleryParams) {
      FullscreenPhotoGalleryParams that = (FullscreenPhotoGalleryParams) o;
      // The int comparison runs first, so instances with different positions never reach the
      // feature's equals call.
      return (this.openPosition == that.openPosition())
           && (this.photoGalleryFeature.equals(that.photoGalleryFeature()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The int is XORed in directly as its own hash; for openPosition 0, h stays 1000003 before the
    // next multiply.
    h ^= openPosition;
    h *= 1000003;
    h ^= photoGalleryFeature.hashCode();
    return h;
  }

}
