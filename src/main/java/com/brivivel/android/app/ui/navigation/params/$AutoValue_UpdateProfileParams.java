/*
 * Immutable wrapper around a map of suggested profile fields, with String keys and values, whose
 * equality and hash are taken from the map.
 */
package com.brivivel.android.app.ui.navigation.params;

import java.util.Map;

abstract class $AutoValue_UpdateProfileParams extends UpdateProfileParams {

  private final Map<String, String> storedSuggestedFields;

  $AutoValue_UpdateProfileParams(Map<String, String> storedSuggestedFields) {
    // Null is refused, but an empty map is accepted.
    if (storedSuggestedFields == null) {
      throw new NullPointerException("Null suggestedFields");
    }
    this.storedSuggestedFields = storedSuggestedFields;
  }

  @Override
  public Map<String, String> suggestedFields() {
    return storedSuggestedFields;
  }

  @Override
  public String toString() {
    return "UpdateProfileParams{"
        + "suggestedFields=" + storedSuggestedFields
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateProfileParams) {
      UpdateProfileParams that = (UpdateProfileParams) o;
      // Uses Map.equals, so two params match when their maps hold the same entries, whatever the
      // map type or iteration order.
      return (this.storedSuggestedFields.equals(that.suggestedFields()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.storedSuggestedFields.hashCode();
    return h;
  }

}
