/*
 * Immutable value holding an ad's attributes: eight fields set once in the constructor and read
 * back through accessors. The constructor rejects a null caption or image, so equals and hashCode
 * call those two directly while guarding every other field for null. Equality and hashing read the
 * other object through the Advertisement.AdAttrs accessors, so any AdAttrs with matching values
 * compares equal. Jackson reads the annotation on the sessionId accessor.
 */
package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.image.Image;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoValue_Advertisement_AdAttrs extends Advertisement.AdAttrs {

  private final String url;
  private final String fileurl;
  private final String caption;
  private final String button;
  private final Image image;
  private final List<Image> images;
  private final String googlePlay;
  private final String sessionId;

  AutoValue_Advertisement_AdAttrs(
      String url,
      String fileurl,
      String caption,
      String button,
      Image image,
      List<Image> images,
      String googlePlay,
      String sessionId) {
    this.url = url;
    this.fileurl = fileurl;
    // caption and image are the only required fields. A null fails construction at once with a
    // NullPointerException naming the field, rather than later inside equals or hashCode.
    if (caption == null) {
      throw new NullPointerException("Null caption");
    }
    this.caption = caption;
    this.button = button;
    if (image == null) {
      throw new NullPointerException("Null image");
    }
    this.image = image;
    this.images = images;
    this.googlePlay = googlePlay;
    this.sessionId = sessionId;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public String fileurl() {
    return fileurl;
  }

  @Override
  public String caption() {
    return caption;
  }

  @Override
  public String button() {
    return button;
  }

  @Override
  public Image image() {
    return image;
  }

  @Override
  public List<Image> images() {
    return images;
  }

  @Override
  public String googlePlay() {
    return googlePlay;
  }

  /**
   * Jackson uses the JSON name "session" for this value instead of the accessor name.
   */
  @JsonProperty("session")
  @Override
  public String sessionId() {
    return sessionId;
  }

  @Override
  public String toString() {
    return "AdAttrs{"
        + "url=" + url + ", "
        + "fileurl=" + fileurl + ", "
        + "caption=" + caption + ", "
        + "button=" + button + ", "
        + "image=" + image + ", "
        + "images=" + images + ", "
        + "googlePlay=" + googlePlay + ", "
        + "sessionId=" + sessionId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Tests against the abstract type, not this class, and reads the other side through its
    // accessors, so an instance of another subclass with equal values is equal.
    if (o instanceof Advertisement.AdAttrs) {
      Advertisement.AdAttrs that = (Advertisement.AdAttrs) o;
      return ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.fileurl == null) ? (that.fileurl() == null) : this.fileurl.equals(that.fileurl()))
           && (this.caption.equals(that.caption()))
           && ((this.button == null) ? (that.button() == null) : this.button.equals(that.button()))
           && (this.image.equals(that.image()))
           && ((this.images == null) ? (that.images() == null) : this.images.equals(that.images()))
           && ((this.googlePlay == null) ? (that.googlePlay() == null) : this.googlePlay.equals(that.googlePlay()))
           && ((this.sessionId == null) ? (that.sessionId() == null) : this.sessionId.equals(that.sessionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order: multiply by 1000003, then XOR in the field's hash,
    // using 0 for a null field. A null still passes through the multiply, so where a field sits in
    // the order changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (fileurl == null) ? 0 : fileurl.hashCode();
    h *= 1000003;
    h ^= caption.hashCode();
    h *= 1000003;
    h ^= (button == null) ? 0 : button.hashCode();
    h *= 1000003;
    h ^= image.hashCode();
    h *= 1000003;
    h ^= (images == null) ? 0 : images.hashCode();
    h *= 1000003;
    h ^= (googlePlay == null) ? 0 : googlePlay.hashCode();
    h *= 1000003;
    h ^= (sessionId == null) ? 0 : sessionId.hashCode();
    return h;
  }

}
