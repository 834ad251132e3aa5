/*
 * Immutable value naming a list of photo ids and the position to open first; equality and hash
 * cover both fields.
 */
package com.brivivel.android.app.ui.navigation.params;

import java.util.ArrayList;

abstract class $AutoValue_TimelinePostPhotosParams extends TimelinePostPhotosParams {

  private final int storedOpenPosition;
  /**
   * The list is kept and returned as the same object, so later edits to it change equals and
   * hashCode.
   */
  private final ArrayList<String> storedPhotoIds;

  $AutoValue_TimelinePostPhotosParams(int storedOpenPosition,
      ArrayList<String> storedPhotoIds) {
    // openPosition is not range-checked against the list size; only a null list is rejected.
    this.storedOpenPosition = storedOpenPosition;
    if (storedPhotoIds == null) {
      throw new NullPointerException("Null photoIds");
    }
    this.storedPhotoIds = storedPhotoIds;
  }

  @Override
  public int openPosition() {
    return storedOpenPosition;
  }

  @Override
  public ArrayList<String> photoIds() {
    return storedPhotoIds;
  }

  @Override
  public String toString() {
    return "TimelinePostPhotosParams{"
        + "openPosition=" + storedOpenPosition
        + ", "
        + "photoIds=" + storedPhotoIds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimelinePostPhotosParams) {
      TimelinePostPhotosParams that = (TimelinePostPhotosParams) o;
      return (this.storedOpenPosition == that.openPosition())
           && (this.storedPhotoIds.equals(that.photoIds()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // For openPosition 2 the hash so far becomes 1000003 XOR 2 = 1000001 before the list's hash is
    // mixed in.
    h ^= this.storedOpenPosition;
    h *= 1000003;
    h ^= this.storedPhotoIds.hashCode();
    return h;
  }

}
