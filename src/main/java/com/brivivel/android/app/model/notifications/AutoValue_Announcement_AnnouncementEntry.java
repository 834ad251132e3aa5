/*
 * Immutable entry value built by AnnouncementEntry.create. It requires text, hidden, createdAt and
 * updatedAt to be non-null and allows publishAt to be null, which happens when the JSON publish
 * value is not an object. Equality and hashing cover all five fields, with publishAt compared
 * null-aware.
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.model.Hidden;

import java.util.Date;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_Announcement_AnnouncementEntry extends Announcement.AnnouncementEntry {
  private final String text;

  private final Hidden hidden;

  private final Date createdAt;

  private final Date updatedAt;

  private final ZonedDateTime publishAt;

  AutoValue_Announcement_AnnouncementEntry(
      String text,
      Hidden hidden,
      Date createdAt,
      Date updatedAt,
      ZonedDateTime publishAt) {
    // The checks run in parameter order, so the first null is the one reported. When this
    // constructor is reached through create during announcement deserialization, the exception is
    // wrapped with the "entry" field path.
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    if (hidden == null) {
      throw new NullPointerException("Null hidden");
    }
    this.hidden = hidden;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    if (updatedAt == null) {
      throw new NullPointerException("Null updatedAt");
    }
    this.updatedAt = updatedAt;
    this.publishAt = publishAt;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public Hidden hidden() {
    return hidden;
  }

  @Override
  public Date createdAt() {
    return createdAt;
  }

  @Override
  public Date updatedAt() {
    return updatedAt;
  }

  @Override
  public ZonedDateTime publishAt() {
    return publishAt;
  }

  @Override
  public String toString() {
    return "AnnouncementEntry{"
        + "text=" + text + ", "
        + "hidden=" + hidden + ", "
        + "createdAt=" + createdAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "publishAt=" + publishAt
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AnnouncementEntry implementation with equal values compares equal. ZonedDateTime
    // equality also compares offset and zone, so the same instant expressed in two different zones
    // is not equal.
    if (o instanceof Announcement.AnnouncementEntry) {
      Announcement.AnnouncementEntry that = (Announcement.AnnouncementEntry) o;
      return (this.text.equals(that.text()))
           && (this.hidden.equals(that.hidden()))
           && (this.createdAt.equals(that.createdAt()))
           && (this.updatedAt.equals(that.updatedAt()))
           && ((this.publishAt == null) ? (that.publishAt() == null) : this.publishAt.equals(that.publishAt()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-then-XOR scheme as the announcement value, so field order matters. A
    // null publishAt contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    h ^= this.hidden.hashCode();
    h *= 1000003;
    h ^= this.createdAt.hashCode();
    h *= 1000003;
    h ^= this.updatedAt.hashCode();
    h *= 1000003;
    h ^= (this.publishAt == null) ? 0 : this.publishAt.hashCode();
    return h;
  }

}
