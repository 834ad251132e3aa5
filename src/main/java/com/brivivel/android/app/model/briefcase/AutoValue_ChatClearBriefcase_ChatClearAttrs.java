/*
 * Holds three required strings (version, badge and myBadge) as an immutable value with equality,
 * hashing and a readable string form.
 */
package com.brivivel.android.app.model.briefcase;

final class AutoValue_ChatClearBriefcase_ChatClearAttrs extends ChatClearBriefcase.ChatClearAttrs {

  private final String version;
  private final String badge;
  private final String myBadge;

  /**
   * Checks the arguments in order and throws NullPointerException naming the first null one, so a
   * built instance never holds null.
   */
  AutoValue_ChatClearBriefcase_ChatClearAttrs(
      String version,
      String badge,
      String myBadge) {
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    if (badge == null) {
      throw new NullPointerException("Null badge");
    }
    this.badge = badge;
    if (myBadge == null) {
      throw new NullPointerException("Null myBadge");
    }
    this.myBadge = myBadge;
  }

  @Override
  public String version() {
    return version;
  }

  @Override
  public String badge() {
    return badge;
  }

  @Override
  public String myBadge() {
    return myBadge;
  }

  @Override
  public String toString() {
    // For example, version "2", badge "5" and myBadge "0" render as ChatClearAttrs{version=2,
    // badge=5, myBadge=0}.
    return "ChatClearAttrs{"
        + "version=" + version + ", "
        + "badge=" + badge + ", "
        + "myBadge=" + myBadge
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ChatClearAttrs through its accessors, not only this concrete class.
    if (o instanceof ChatClearBriefcase.ChatClearAttrs) {
      ChatClearBriefcase.ChatClearAttrs that = (ChatClearBriefcase.ChatClearAttrs) o;
      return (this.version.equals(that.version()))
           && (this.badge.equals(that.badge()))
           && (this.myBadge.equals(that.myBadge()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR fold as the briefcase classes, over the three strings in
    // declaration order.
    int h = 1;
    h *= 1000003;
    h ^= version.hashCode();
    h *= 1000003;
    h ^= badge.hashCode();
    h *= 1000003;
    h ^= myBadge.hashCode();
    return h;
  }

}
