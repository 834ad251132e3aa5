/*
 * Concrete immutable value for ChatBlockAttrs, holding one profileId that the constructor requires
 * to be non-null. Equality and hashing depend only on that id.
 */
package com.brivivel.android.app.model.briefcase;

final class AutoValue_ChatBlockBriefcase_ChatBlockAttrs extends ChatBlockBriefcase.ChatBlockAttrs {
  private final String profileId;

  AutoValue_ChatBlockBriefcase_ChatBlockAttrs(
      String profileId) {
    // Fails fast with NullPointerException, so later profileId() calls and equals never see null.
    if (profileId == null) {
      throw new NullPointerException("Null profileId");
    }
    this.profileId = profileId;
  }

  @Override
  public String profileId() {
    return profileId;
  }

  /**
   * Renders as "ChatBlockAttrs{profileId=<id>}". For profileId "p1" that is
   * "ChatBlockAttrs{profileId=p1}".
   */
  @Override
  public String toString() {
    return "ChatBlockAttrs{"
        + "profileId=" + profileId()
        + "}";
  }

  /**
   * Two ChatBlockAttrs are equal exactly when their profileId strings are equal, whatever their
   * concrete class.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChatBlockBriefcase.ChatBlockAttrs) {
      ChatBlockBriefcase.ChatBlockAttrs that = (ChatBlockBriefcase.ChatBlockAttrs) o;
      return (this.profileId.equals(that.profileId()));
    }
    return false;
  }

  /**
   * Equals 1000003 XOR profileId.hashCode(), so two attrs with the same profileId always hash the
   * same.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.profileId.hashCode();
    return h;
  }

}
