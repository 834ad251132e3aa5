/*
 * Holds an immutable about-section value with seven required properties, none of which may be
 * null. The constructor checks each argument, equals and hashCode cover all seven in the same
 * order, and toBuilder starts a Builder from the current values. The Builder gathers the values
 * one setter at a time, rejects nulls at once, and build reports every unset property together
 * before making the concrete instance.
 */
package com.brivivel.android.app.model.features.items;

import java.util.Map;

abstract class $$AutoValue_AboutSection extends AboutSection {

  private final String id;
  private final String title;
  private final String content;
  private final String type;
  private final Map<String, Double> priority;
  private final String featureId;
  private final String featureName;

  /**
   * Arguments are checked in declaration order, and the first null one throws a
   * NullPointerException naming it. For example, a valid id with a null title fails with "Null
   * title", and the later fields are never looked at. The priority map is stored as passed, not
   * copied.
   */
  $$AutoValue_AboutSection(
      String id,
      String title,
      String content,
      String type,
      Map<String, Double> priority,
      String featureId,
      String featureName) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (featureName == null) {
      throw new NullPointerException("Null featureName");
    }
    this.featureName = featureName;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public Map<String, Double> priority() {
    return priority;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String featureName() {
    return featureName;
  }

  /**
   * Lists every property in declaration order; map values print through the map's own toString.
   */
  @Override
  public String toString() {
    return "AboutSection{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "content=" + content + ", "
        + "type=" + type + ", "
        + "priority=" + priority + ", "
        + "featureId=" + featureId + ", "
        + "featureName=" + featureName
        + "}";
  }

  /**
   * Accepts any AboutSection, not only this subclass, and compares through its accessors. Two
   * objects with the same seven values are therefore equal whatever concrete class they are. The
   * null checks in the constructor keep these equals calls from failing on a null field.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AboutSection) {
      AboutSection that = (AboutSection) o;
      return ((this.id.equals(that.id()))
           && (this.title.equals(that.title()))
           && (this.content.equals(that.content()))
           && (this.type.equals(that.type()))
           && (this.priority.equals(that.priority()))
           && (this.featureId.equals(that.featureId()))
           && (this.featureName.equals(that.featureName())));
    }
    return false;
  }

  /**
   * Mixes the fields in the same order equals compares them, multiplying by 1000003 and then
   * XOR-ing each field's hash. Equal objects get equal hashes. Integer overflow simply wraps,
   * which is harmless here.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= content.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= featureName.hashCode();
    return h;
  }

  /**
   * Seeds a Builder with this object's values, so one property can be changed and a new instance
   * built while this one stays as it is.
   */
  @Override
  public AboutSection.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * A null field means "not set yet". A new Builder starts with all seven unset, and the private
   * copy constructor starts with all seven set.
   */
  static final class Builder extends AboutSection.Builder {
    private String id;
    private String title;
    private String content;
    private String type;
    private Map<String, Double> priority;
    private String featureId;
    private String featureName;
    Builder() {
    }
    private Builder(AboutSection source) {
      this.id = source.id();
      this.title = source.title();
      this.content = source.content();
      this.type = source.type();
      this.priority = source.priority();
      this.featureId = source.featureId();
      this.featureName = source.featureName();
    }
    @Override
    public AboutSection.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public AboutSection.Builder title(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public AboutSection.Builder content(String content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }
    @Override
    public AboutSection.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public AboutSection.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public AboutSection.Builder featureId(String featureId) {
      if (featureId == null) {
        throw new NullPointerException("Null featureId");
      }
      this.featureId = featureId;
      return this;
    }
    @Override
    public AboutSection.Builder featureName(String featureName) {
      if (featureName == null) {
        throw new NullPointerException("Null featureName");
      }
      this.featureName = featureName;
      return this;
    }
    /**
     * Gathers every missing name before throwing, so one error lists them all. For example, with
     * only id and title set, the message is "Missing required properties: content type priority
     * featureId featureName". Each name carries a leading space, which gives the separator after
     * the colon.
     */
    @Override
    public AboutSection build() {
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.content == null) {
        missing += " content";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.priority == null) {
        missing += " priority";
      }
      if (this.featureId == null) {
        missing += " featureId";
      }
      if (this.featureName == null) {
        missing += " featureName";
      }
      // An empty string means every property was set, so building can go ahead.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The values have all been checked non-null by this point, so the constructor checks above
      // will pass.
      return new AutoValue_AboutSection(
          this.id,
          this.title,
          this.content,
          this.type,
          this.priority,
          this.featureId,
          this.featureName);
    }
  }

}
