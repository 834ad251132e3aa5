/*
 * Immutable Advertisement value: an ad's type, id, rev, target id, attributes, hidden state,
 * creation date, entities, optional schedule, publish and move-to-top settings, and a placeholder
 * icon number. The constructor and the Builder setters throw NullPointerException for a null in
 * every object property except scheduledAt. build lists each unset property before creating the
 * concrete subclass. toBuilder and the copying Builder constructor let a caller change some fields
 * of an existing ad and build a new one. equals and hashCode cover all twelve properties and treat
 * scheduledAt as possibly null.
 */
package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.model.Hidden;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

abstract class $AutoValue_Advertisement extends Advertisement {

  private final String type;
  private final String id;
  private final String rev;
  private final String targetId;
  private final AdAttrs attrs;
  private final Hidden hidden;
  private final Date createdAt;
  private final Entities entities;
  private final ScheduledAt scheduledAt;
  private final Publish publish;
  private final MoveToTop moveTop;
  private final int targetPlaceholderIcon;

  /**
   * Each check runs before its assignment, so a null argument fails with a message naming that
   * property.
   */
  $AutoValue_Advertisement(
      String type,
      String id,
      String rev,
      String targetId,
      AdAttrs attrs,
      Hidden hidden,
      Date createdAt,
      Entities entities,
      ScheduledAt scheduledAt,
      Publish publish,
      MoveToTop moveTop,
      int targetPlaceholderIcon) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (rev == null) {
      throw new NullPointerException("Null rev");
    }
    this.rev = rev;
    if (targetId == null) {
      throw new NullPointerException("Null targetId");
    }
    this.targetId = targetId;
    if (attrs == null) {
      throw new NullPointerException("Null attrs");
    }
    this.attrs = attrs;
    if (hidden == null) {
      throw new NullPointerException("Null hidden");
    }
    this.hidden = hidden;
    if (createdAt == null) {
      throw new NullPointerException("Null createdAt");
    }
    this.createdAt = createdAt;
    if (entities == null) {
      throw new NullPointerException("Null entities");
    }
    this.entities = entities;
    // scheduledAt is the one object property allowed to be null; equals, hashCode, toString and
    // the Builder all handle that case.
    this.scheduledAt = scheduledAt;
    if (publish == null) {
      throw new NullPointerException("Null publish");
    }
    this.publish = publish;
    if (moveTop == null) {
      throw new NullPointerException("Null moveTop");
    }
    this.moveTop = moveTop;
    // A primitive int needs no null check here; the Builder has its own missing check for it.
    this.targetPlaceholderIcon = targetPlaceholderIcon;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String rev() {
    return rev;
  }

  /**
   * Makes Jackson use the name "target" for this property instead of "targetId".
   */
  @JsonProperty("target")
  @Override
  public String targetId() {
    return targetId;
  }

  @Override
  public AdAttrs attrs() {
    return attrs;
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
  public Entities entities() {
    return entities;
  }

  @Override
  public ScheduledAt scheduledAt() {
    return scheduledAt;
  }

  @Override
  public Publish publish() {
    return publish;
  }

  @Override
  public MoveToTop moveTop() {
    return moveTop;
  }

  @Override
  public int targetPlaceholderIcon() {
    return targetPlaceholderIcon;
  }

  @Override
  public String toString() {
    // An absent scheduledAt prints as "null"; every other field relies on its own toString.
    return "Advertisement{"
        + "type=" + type + ", "
        + "id=" + id + ", "
        + "rev=" + rev + ", "
        + "targetId=" + targetId + ", "
        + "attrs=" + attrs + ", "
        + "hidden=" + hidden + ", "
        + "createdAt=" + createdAt + ", "
        + "entities=" + entities + ", "
        + "scheduledAt=" + scheduledAt + ", "
        + "publish=" + publish + ", "
        + "moveTop=" + moveTop + ", "
        + "targetPlaceholderIcon=" + targetPlaceholderIcon
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Advertisement, not only this class, because the other object's fields are read
    // through its accessors.
    if (o instanceof Advertisement) {
      Advertisement that = (Advertisement) o;
      // Fields are compared in declaration order and the chain stops at the first mismatch.
      // scheduledAt counts as equal when both are null or when this one's equals accepts the
      // other's.
      return (this.type.equals(that.type()))
           && (this.id.equals(that.id()))
           && (this.rev.equals(that.rev()))
           && (this.targetId.equals(that.targetId()))
           && (this.attrs.equals(that.attrs()))
           && (this.hidden.equals(that.hidden()))
           && (this.createdAt.equals(that.createdAt()))
           && (this.entities.equals(that.entities()))
           && ((this.scheduledAt == null) ? (that.scheduledAt() == null) : this.scheduledAt.equals(that.scheduledAt()))
           && (this.publish.equals(that.publish()))
           && (this.moveTop.equals(that.moveTop()))
           && (this.targetPlaceholderIcon == that.targetPlaceholderIcon());
    }
    // Anything that is not an Advertisement, including null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // For each of the twelve properties in declaration order, h is multiplied by 1000003 and then
    // XORed with that property's hash. After the first field, for example, h is 1000003 ^
    // type.hashCode(). Ads that are equal always hash the same.
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= rev.hashCode();
    h *= 1000003;
    h ^= targetId.hashCode();
    h *= 1000003;
    h ^= attrs.hashCode();
    h *= 1000003;
    h ^= hidden.hashCode();
    h *= 1000003;
    h ^= createdAt.hashCode();
    h *= 1000003;
    h ^= entities.hashCode();
    h *= 1000003;
    // A null scheduledAt contributes 0, which matches equals treating two null schedules as equal.
    h ^= (scheduledAt == null) ? 0 : scheduledAt.hashCode();
    h *= 1000003;
    h ^= publish.hashCode();
    h *= 1000003;
    h ^= moveTop.hashCode();
    h *= 1000003;
    h ^= targetPlaceholderIcon;
    return h;
  }

  /**
   * The returned Builder starts with every value of this ad, so only the changed fields need
   * setting before build.
   */
  @Override
  public Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable: each setter changes this one Builder and returns it for chaining.
   */
  static final class Builder extends Advertisement.Builder {
    private String type;
    private String id;
    private String rev;
    private String targetId;
    private AdAttrs attrs;
    private Hidden hidden;
    private Date createdAt;
    private Entities entities;
    private ScheduledAt scheduledAt;
    private Publish publish;
    private MoveToTop moveTop;
    /**
     * Boxed so that an icon that was never set stays null and can be reported by build, rather
     * than silently defaulting to 0.
     */
    private Integer targetPlaceholderIcon;
    Builder() {
    }
    /**
     * Reads each property through source's accessors, so scheduledAt may be copied as null.
     */
    private Builder(Advertisement source) {
      this.type = source.type();
      this.id = source.id();
      this.rev = source.rev();
      this.targetId = source.targetId();
      this.attrs = source.attrs();
      this.hidden = source.hidden();
      this.createdAt = source.createdAt();
      this.entities = source.entities();
      this.scheduledAt = source.scheduledAt();
      this.publish = source.publish();
      this.moveTop = source.moveTop();
      this.targetPlaceholderIcon = source.targetPlaceholderIcon();
    }
    /**
     * Each object setter rejects null at once, so the failure points at the call that passed it
     * rather than at build.
     */
    @Override
    public Advertisement.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Advertisement.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Advertisement.Builder rev(String rev) {
      if (rev == null) {
        throw new NullPointerException("Null rev");
      }
      this.rev = rev;
      return this;
    }
    @Override
    public Advertisement.Builder targetId(String targetId) {
      if (targetId == null) {
        throw new NullPointerException("Null targetId");
      }
      this.targetId = targetId;
      return this;
    }
    @Override
    public Advertisement.Builder attrs(AdAttrs attrs) {
      if (attrs == null) {
        throw new NullPointerException("Null attrs");
      }
      this.attrs = attrs;
      return this;
    }
    @Override
    public Advertisement.Builder hidden(Hidden hidden) {
      if (hidden == null) {
        throw new NullPointerException("Null hidden");
      }
      this.hidden = hidden;
      return this;
    }
    @Override
    public Advertisement.Builder createdAt(Date createdAt) {
      if (createdAt == null) {
        throw new NullPointerException("Null createdAt");
      }
      this.createdAt = createdAt;
      return this;
    }
    @Override
    public Advertisement.Builder entities(Entities entities) {
      if (entities == null) {
        throw new NullPointerException("Null entities");
      }
      this.entities = entities;
      return this;
    }
    /**
     * Accepts null, which clears any schedule set earlier on this Builder.
     */
    @Override
    public Advertisement.Builder scheduledAt(ScheduledAt scheduledAt) {
      this.scheduledAt = scheduledAt;
      return this;
    }
    @Override
    public Advertisement.Builder publish(Publish publish) {
      if (publish == null) {
        throw new NullPointerException("Null publish");
      }
      this.publish = publish;
      return this;
    }
    @Override
    public Advertisement.Builder moveTop(MoveToTop moveTop) {
      if (moveTop == null) {
        throw new NullPointerException("Null moveTop");
      }
      this.moveTop = moveTop;
      return this;
    }
    /**
     * Any int is stored, including 0; no range is checked.
     */
    @Override
    public Advertisement.Builder targetPlaceholderIcon(int targetPlaceholderIcon) {
      this.targetPlaceholderIcon = targetPlaceholderIcon;
      return this;
    }
    /**
     * scheduledAt is skipped by the checks below, so it may stay unset.
     */
    @Override
    public Advertisement build() {
      // Every unset property is added before throwing, so one error lists them all. For example, a
      // fresh Builder given only type and id fails with "Missing required properties: rev targetId
      // attrs hidden createdAt entities publish moveTop targetPlaceholderIcon".
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.rev == null) {
        missing += " rev";
      }
      if (this.targetId == null) {
        missing += " targetId";
      }
      if (this.attrs == null) {
        missing += " attrs";
      }
      if (this.hidden == null) {
        missing += " hidden";
      }
      if (this.createdAt == null) {
        missing += " createdAt";
      }
      if (this.entities == null) {
        missing += " entities";
      }
      if (this.publish == null) {
        missing += " publish";
      }
      if (this.moveTop == null) {
        missing += " moveTop";
      }
      if (this.targetPlaceholderIcon == null) {
        missing += " targetPlaceholderIcon";
      }
      // An empty string here means all eleven required properties were set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes targetPlaceholderIcon, which the check above has proved non-null.
      return new AutoValue_Advertisement(
          this.type,
          this.id,
          this.rev,
          this.targetId,
          this.attrs,
          this.hidden,
          this.createdAt,
          this.entities,
          this.scheduledAt,
          this.publish,
          this.moveTop,
          this.targetPlaceholderIcon);
    }
  }

}
