/*
 * Immutable wrapper holding one required Badge, so two instances are equal exactly when their
 * Badge objects are equal.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.profile.Badge;

abstract class $AutoValue_BadgeParams extends BadgeParams {

  private final Badge badge;

  $AutoValue_BadgeParams(
      Badge badge) {
    if (badge == null) {
      throw new NullPointerException("Null badge");
    }
    this.badge = badge;
  }

  @Override
  public Badge badge() {
    return badge;
  }

  @Override
  public String toString() {
    return "BadgeParams{"
        + "badge=" + badge
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any BadgeParams subclass can match; the other side's value is read through badge().
    if (o instanceof BadgeParams) {
      BadgeParams that = (BadgeParams) o;
      return (this.badge.equals(that.badge()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field, the hash is 1000003 ^ badge.hashCode() and depends entirely on Badge's own
    // hashCode.
    int h = 1;
    h *= 1000003;
    h ^= badge.hashCode();
    return h;
  }

}
