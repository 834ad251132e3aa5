/*
 * Concrete immutable value behind AdsHideBriefcase, with seven fields and value-based equals and
 * hashCode. Instances are created only through the nested Builder. Its setters reject nulls, and
 * build() refuses to finish until every field is set, so the fields are never null afterwards.
 * toBuilder copies all fields back into a new Builder for edits.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.model.Hidden;

final class AutoValue_AdsHideBriefcase extends AdsHideBriefcase {
  private final String id;
  private final String rev;
  private final String ownerId;
  private final String type;
  private final Hidden hidden;
  private final long timestamp;
  private final AdsHideBriefcase.AdsHideAttrs attrs;

  /**
   * Private and unchecked. It relies on Builder.build() having already guaranteed that no field is
   * null.
   */
  private AutoValue_AdsHideBriefcase(
      String id,
      String rev,
      String ownerId,
      String type,
      Hidden hidden,
      long timestamp,
      AdsHideBriefcase.AdsHideAttrs attrs) {
    this.id = id;
    this.rev = rev;
    this.ownerId = ownerId;
    this.type = type;
    this.hidden = hidden;
    this.timestamp = timestamp;
    this.attrs = attrs;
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
  public String ownerId() {
    return ownerId;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public Hidden hidden() {
    return hidden;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public AdsHideBriefcase.AdsHideAttrs attrs() {
    return attrs;
  }

  /**
   * Compares against any AdsHideBriefcase through its accessors, not just this class, and matches
   * all seven fields. It calls equals on the fields directly, which is only sound because build()
   * never lets them be null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AdsHideBriefcase) {
      AdsHideBriefcase that = (AdsHideBriefcase) o;
      return (this.id.equals(that.id()))
           && (this.rev.equals(that.rev()))
           && (this.ownerId.equals(that.ownerId()))
           && (this.type.equals(that.type()))
           && (this.hidden.equals(that.hidden()))
           && (this.timestamp == that.timestamp())
           && (this.attrs.equals(that.attrs()));
    }
    return false;
  }

  /**
   * Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, in
   * declaration order. Reordering the fields changes every hash. Equal objects still hash equally,
   * because equals compares the same fields.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.rev.hashCode();
    h *= 1000003;
    h ^= this.ownerId.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.hidden.hashCode();
    h *= 1000003;
    // Folds the 64-bit timestamp into an int by XORing its high half into its low half. For
    // 0x0000000100000002 that gives 1 ^ 2 = 3.
    h ^= (int) ((this.timestamp >>> 32) ^ this.timestamp);
    h *= 1000003;
    h ^= this.attrs.hashCode();
    return h;
  }

  /**
   * The new Builder starts with every field filled, so build() succeeds even if only one setter is
   * called.
   */
  @Override
  public AdsHideBriefcase.Builder toBuilder() {
    return new AutoValue_AdsHideBriefcase.Builder(this);
  }

  static final class Builder extends AdsHideBriefcase.Builder {
    private String id;
    private String rev;
    private String ownerId;
    private String type;
    private Hidden hidden;
    /**
     * Boxed on purpose, so that null can mean "never set". A primitive long would default to 0 and
     * hide a missing timestamp from build().
     */
    private Long timestamp;
    private AdsHideBriefcase.AdsHideAttrs attrs;

    Builder() {
    }

    /**
     * Used only by toBuilder. It copies each accessor value into the matching builder field.
     */
    private Builder(AdsHideBriefcase source) {
      this.id = source.id();
      this.rev = source.rev();
      this.ownerId = source.ownerId();
      this.type = source.type();
      this.hidden = source.hidden();
      this.timestamp = source.timestamp();
      this.attrs = source.attrs();
    }

    @Override
    public AdsHideBriefcase.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public AdsHideBriefcase.Builder rev(String rev) {
      if (rev == null) {
        throw new NullPointerException("Null rev");
      }
      this.rev = rev;
      return this;
    }

    @Override
    public AdsHideBriefcase.Builder ownerId(String ownerId) {
      if (ownerId == null) {
        throw new NullPointerException("Null ownerId");
      }
      this.ownerId = ownerId;
      return this;
    }

    @Override
    public AdsHideBriefcase.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }

    @Override
    public AdsHideBriefcase.Builder hidden(Hidden hidden) {
      if (hidden == null) {
        throw new NullPointerException("Null hidden");
      }
      this.hidden = hidden;
      return this;
    }

    /**
     * The only setter with no null check, because a primitive long cannot be null; autoboxing
     * stores it in the Long field.
     */
    @Override
    public AdsHideBriefcase.Builder timestamp(long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public AdsHideBriefcase.Builder attrs(AdsHideBriefcase.AdsHideAttrs attrs) {
      if (attrs == null) {
        throw new NullPointerException("Null attrs");
      }
      this.attrs = attrs;
      return this;
    }

    /**
     * Collects every unset field name before failing, so one exception lists them all. With id and
     * timestamp unset the message is "Missing required properties: id timestamp".
     */
    @Override
    public AdsHideBriefcase build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.rev == null) {
        missing += " rev";
      }
      if (this.ownerId == null) {
        missing += " ownerId";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.hidden == null) {
        missing += " hidden";
      }
      if (this.timestamp == null) {
        missing += " timestamp";
      }
      if (this.attrs == null) {
        missing += " attrs";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AdsHideBriefcase(
          this.id,
          this.rev,
          this.ownerId,
          this.type,
          this.hidden,
          this.timestamp,
          this.attrs);
    }
  }

}
