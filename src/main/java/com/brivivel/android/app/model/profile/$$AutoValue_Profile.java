/*
 * Holds a user profile as an immutable value: identity and revision, invite and email-verification
 * state, a ban flag, creation time, an optional badge, two string maps and the list of active
 * sessions. The constructor rejects null for id, rev, verified, social, settings and
 * activeSessions, while inviteStatus, createdAt and badge may be null. Two accessors carry Jackson
 * annotations naming custom deserializers for verified and activeSessions, and equals, hashCode
 * and toString cover all ten properties.
 */
package com.brivivel.android.app.model.profile;

import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;
import java.util.Map;

abstract class $$AutoValue_Profile extends Profile {

  private final String id;
  private final String rev;
  private final String inviteStatus;
  private final Profile.EmailVerified verified;
  private final boolean isBanned;
  private final Date createdAt;
  private final Badge badge;
  private final Map<String, String> social;
  private final Map<String, String> settings;
  private final List<ProfileSession> activeSessions;

  /**
   * A profile without social links, settings or sessions must be given empty collections rather
   * than null, or construction fails with a NullPointerException naming the property.
   */
  $$AutoValue_Profile(
      String id,
      String rev,
      String inviteStatus,
      Profile.EmailVerified verified,
      boolean isBanned,
      Date createdAt,
      Badge badge,
      Map<String, String> social,
      Map<String, String> settings,
      List<ProfileSession> activeSessions) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (rev == null) {
      throw new NullPointerException("Null rev");
    }
    this.rev = rev;
    this.inviteStatus = inviteStatus;
    if (verified == null) {
      throw new NullPointerException("Null verified");
    }
    this.verified = verified;
    this.isBanned = isBanned;
    this.createdAt = createdAt;
    this.badge = badge;
    if (social == null) {
      throw new NullPointerException("Null social");
    }
    this.social = social;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
    if (activeSessions == null) {
      throw new NullPointerException("Null activeSessions");
    }
    this.activeSessions = activeSessions;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String rev() {
    return rev;
  }

  @Override
  public String inviteStatus() {
    return inviteStatus;
  }

  /**
   * The annotation on the accessor makes Jackson use Profile.EmailVerifiedDeserializer when
   * reading the verified property instead of its default handling.
   */
  @JsonDeserialize(using = Profile.EmailVerifiedDeserializer.class)
  @Override
  public Profile.EmailVerified verified() {
    return verified;
  }

  @Override
  public boolean isBanned() {
    return isBanned;
  }

  @Override
  public Date createdAt() {
    return createdAt;
  }

  @Override
  public Badge badge() {
    return badge;
  }

  @Override
  public Map<String, String> social() {
    return social;
  }

  @Override
  public Map<String, String> settings() {
    return settings;
  }

  /**
   * Same mechanism for the session list, delegating to JsonUtils.ProfileSessionsDeserializer.
   */
  @JsonDeserialize(using = JsonUtils.ProfileSessionsDeserializer.class)
  @Override
  public List<ProfileSession> activeSessions() {
    return activeSessions;
  }

  @Override
  public String toString() {
    return "Profile{"
        + "id=" + id + ", "
        + "rev=" + rev + ", "
        + "inviteStatus=" + inviteStatus + ", "
        + "verified=" + verified + ", "
        + "isBanned=" + isBanned + ", "
        + "createdAt=" + createdAt + ", "
        + "badge=" + badge + ", "
        + "social=" + social + ", "
        + "settings=" + settings + ", "
        + "activeSessions=" + activeSessions
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Profile) {
      Profile that = (Profile) o;
      // Collections are compared with their own equals, so profiles whose maps or lists hold equal
      // entries are equal even when the collection classes differ, as long as those classes follow
      // the Map and List contracts.
      return (this.id.equals(that.id()))
          && (this.rev.equals(that.rev()))
          && ((this.inviteStatus == null) ? (that.inviteStatus() == null) : this.inviteStatus.equals(that.inviteStatus()))
          && (this.verified.equals(that.verified()))
          && (this.isBanned == that.isBanned())
          && ((this.createdAt == null) ? (that.createdAt() == null) : this.createdAt.equals(that.createdAt()))
          && ((this.badge == null) ? (that.badge() == null) : this.badge.equals(that.badge()))
          && (this.social.equals(that.social()))
          && (this.settings.equals(that.settings()))
          && (this.activeSessions.equals(that.activeSessions()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.rev.hashCode();
    h *= 1000003;
    h ^= (inviteStatus == null) ? 0 : this.inviteStatus.hashCode();
    h *= 1000003;
    h ^= this.verified.hashCode();
    h *= 1000003;
    // Booleans mix in as 1231 for true and 1237 for false, the same values Boolean.hashCode
    // returns.
    h ^= isBanned ? 1231 : 1237;
    h *= 1000003;
    h ^= (createdAt == null) ? 0 : this.createdAt.hashCode();
    h *= 1000003;
    h ^= (badge == null) ? 0 : this.badge.hashCode();
    h *= 1000003;
    h ^= this.social.hashCode();
    h *= 1000003;
    h ^= this.settings.hashCode();
    h *= 1000003;
    h ^= this.activeSessions.hashCode();
    return h;
  }

}
