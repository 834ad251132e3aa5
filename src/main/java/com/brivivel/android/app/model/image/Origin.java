/*
 * Immutable image origin record holding the source file name, id and URL, the crop offsets and
 * zoom, the crop URL and the per-platform resize URLs. create builds the parcelable
 * AutoValue_Origin, and jacksonModule returns the module that maps these eight fields to JSON keys
 * of the same names.
 */
package com.brivivel.android.app.model.image;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Origin implements Parcelable {

  public abstract String originFileName();
  public abstract String originId();
  public abstract String originUrl();
  public abstract double cropPosX();
  public abstract double cropPosY();
  public abstract int cropZoom();
  public abstract String cropUrl();
  public abstract CropResizeUrls cropResizeUrls();

  public static Origin create(
      String originFileName,
      String originId,
      String originUrl,
      double cropPosX,
      double cropPosY,
      int cropZoom,
      String cropUrl,
      CropResizeUrls cropResizeUrls
  ) {
      return new AutoValue_Origin(
              originFileName,
              originId,
              originUrl,
              cropPosX,
              cropPosY,
              cropZoom,
              cropUrl,
              cropResizeUrls);
  }

  /**
   * Each call returns a new module with no defaults set, so missing JSON keys give null strings
   * and zero numbers.
   */
  public static com.fasterxml.jackson.databind.Module jacksonModule() {
      return new AutoValue_Origin.JacksonModule();
  }
}
