/*
 * Holds three required strings (last, badge and myBadge) as an immutable value with equality,
 * hashing and a readable string form.
 */
package com.brivivel.android.app.model.briefcase;

final class AutoValue_ChatReadBriefcase_ChatReadAttrs extends ChatReadBriefcase.ChatReadAttrs {

  private final String last;
  private final String badge;
  private final String myBadge;

  /**
   * Throws NullPointerException naming the first null argument, checked in order, so an instance
   * never holds null.
   */
  AutoValue_ChatReadBriefcase_ChatReadAttrs(
      String last,
      String badge,
      String myBadge) {
    if (last == null) {
      throw new NullPointerException("Null last");
    }
    this.last = last;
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
  public String last() {
    return last;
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
    // For example, last "m1", badge "3" and myBadge "1" render as ChatReadAttrs{last=m1, badge=3,
    // myBadge=1}.
    return "ChatReadAttrs{"
        + "last=" + last + ", "
        + "badge=" + badge + ", "
        + "myBadge=" + myBadge
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ChatReadAttrs and compares it through the accessors, so the concrete class does
    // not matter.
    if (o instanceof ChatReadBriefcase.ChatReadAttrs) {
      ChatReadBriefcase.ChatReadAttrs that = (ChatReadBriefcase.ChatReadAttrs) o;
      return (this.last.equals(that.last()))
           && (this.badge.equals(that.badge()))
           && (this.myBadge.equals(that.myBadge()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the three strings in order with the same multiply-then-XOR fold used by the
    // briefcase classes.
    int h = 1;
    h *= 1000003;
    h ^= last.hashCode();
    h *= 1000003;
    h ^= badge.hashCode();
    h *= 1000003;
    h ^= myBadge.hashCode();
    return h;
  }

}
