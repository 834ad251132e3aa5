/*
 * Value type holding two URL strings, one per platform, that is parcelable and mapped to the JSON
 * keys for_android and for_ios.
 */
package com.brivivel.android.app.model.image;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CropResizeUrls implements Parcelable {

  @JsonProperty("for_android")
  public abstract String android();
  @JsonProperty("for_ios")
  public abstract String ios();

  public static CropResizeUrls create(String android, String ios) {
    return new AutoValue_CropResizeUrls(android, ios);
  }

  /**
   * Returns a module to register on a Jackson ObjectMapper.
   */
  public static com.fasterxml.jackson.databind.Module jacksonModule() {
    return new AutoValue_CropResizeUrls.JacksonModule();
  }

}
