/*
 * Image value type that pairs an Origin with an id and picks the URL to show through getURL.
 */
package com.brivivel.android.app.model.image;

import android.os.Parcelable;

import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Image implements Parcelable {
  public abstract Origin origin();
  public abstract String id();

  /**
   * Returns the iOS resize URL when Utils.isEmpty reports it non-empty, otherwise the origin's
   * crop URL, and turns an empty result into null. Example: null cropResizeUrls with cropUrl "c"
   * gives "c", and no origin gives null.
   */
  public String getURL() {
    String url = getBestUrl();
    if (Utils.isEmpty(url)) {
      return null;
    } else {
      return url;
    }
  }

  private String getBestUrl() {
    if (origin() == null) {
      return null;
    }

    if (origin().cropResizeUrls() == null) {
      return origin().cropUrl();
    }

    if (Utils.isEmpty(origin().cropResizeUrls().ios())) {
      return origin().cropUrl();
    }
    return origin().cropResizeUrls().ios();
  }

  public static Image create(Origin origin, String id) {
    return new AutoValue_Image(origin, id);
  }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_Image.JacksonModule();
    }


}
