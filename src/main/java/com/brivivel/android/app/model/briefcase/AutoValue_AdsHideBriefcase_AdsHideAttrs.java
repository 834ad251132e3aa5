/*
 * Concrete immutable value for AdsHideAttrs, holding a targetId and a Hidden marker. Its
 * constructor rejects null for both. That is what lets toString, equals and hashCode use the
 * fields without null checks.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;

final class AutoValue_AdsHideBriefcase_AdsHideAttrs extends AdsHideBriefcase.AdsHideAttrs {
  private final String targetId;
  private final Hidden hidden;

  AutoValue_AdsHideBriefcase_AdsHideAttrs(
      String targetId,
      Hidden hidden) {
    // Package-private constructor, reached through AdsHideAttrs.create. A null here throws
    // NullPointerException before the object exists.
    if (targetId == null) {
      throw new NullPointerException("Null targetId");
    }
    this.targetId = targetId;
    if (hidden == null) {
      throw new NullPointerException("Null hidden");
    }
    this.hidden = hidden;
  }

  @Override
  public String targetId() {
    return targetId;
  }

  @Override
  public Hidden hidden() {
    return hidden;
  }

  /**
   * Produces text like "AdsHideAttrs{targetId=abc, hidden=...}", with the second part taken from
   * Hidden's own toString.
   */
  @Override
  public String toString() {
    return "AdsHideAttrs{"
        + "targetId=" + targetId() + ", "
        + "hidden=" + hidden()
        + "}";
  }

  /**
   * Any AdsHideAttrs with an equal targetId and an equal hidden value counts as equal, whatever
   * its concrete class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdsHideBriefcase.AdsHideAttrs) {
      AdsHideBriefcase.AdsHideAttrs that = (AdsHideBriefcase.AdsHideAttrs) o;
      return (this.targetId.equals(that.targetId()))
           && (this.hidden.equals(that.hidden()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR scheme over targetId and then hidden, so it stays
   * consistent with equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.targetId.hashCode();
    h *= 1000003;
    h ^= this.hidden.hashCode();
    return h;
  }

}
