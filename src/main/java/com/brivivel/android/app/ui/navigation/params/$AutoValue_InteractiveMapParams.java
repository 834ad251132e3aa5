/*
 * Immutable generic value holding a required InteractiveMap, an optional fixedBothId string and an
 * optional fixedItem of a Parcelable type T, with null-safe equality and hashing. Only map is
 * checked in the constructor; the other two fields may be null.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.items.InteractiveMap;

/**
 * T is bounded by Parcelable, so any fixedItem stored here is a Parcelable.
 */
abstract class $AutoValue_InteractiveMapParams<T extends Parcelable> extends InteractiveMapParams<T> {

  private final InteractiveMap map;

  private final String fixedBothId;

  private final T fixedItem;

  $AutoValue_InteractiveMapParams(
      InteractiveMap map,
      String fixedBothId,
      T fixedItem) {
    if (map == null) {
      throw new NullPointerException("Null map");
    }
    this.map = map;
    this.fixedBothId = fixedBothId;
    this.fixedItem = fixedItem;
  }

  @Override
  public InteractiveMap map() {
    return map;
  }

  @Override
  public String fixedBothId() {
    return fixedBothId;
  }

  @Override
  public T fixedItem() {
    return fixedItem;
  }

  @Override
  public String toString() {
    return "InteractiveMapParams{"
        + "map=" + map + ", "
        + "fixedBothId=" + fixedBothId + ", "
        + "fixedItem=" + fixedItem
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The instanceof test and the cast use the raw type because T is erased at runtime, so
    // instances with different type arguments are compared purely by their values.
    if (o instanceof InteractiveMapParams) {
      InteractiveMapParams that = (InteractiveMapParams) o;
      return (this.map.equals(that.map()))
           && ((this.fixedBothId == null) ? (that.fixedBothId() == null) : this.fixedBothId.equals(that.fixedBothId()))
           && ((this.fixedItem == null) ? (that.fixedItem() == null) : this.fixedItem.equals(that.fixedItem()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= map.hashCode();
    h *= 1000003;
    h ^= (fixedBothId == null) ? 0 : fixedBothId.hashCode();
    h *= 1000003;
    // Each field is folded in as h = (h * 1000003) ^ fieldHash, with 0 for a null fixedBothId or
    // fixedItem.
    h ^= (fixedItem == null) ? 0 : fixedItem.hashCode();
    return h;
  }

}
