/*
 * Immutable Group value with name, id, type, a priority map and an int iconId, plus a Builder that
 * starts empty or from an existing Group. The constructor null-checks the four reference fields,
 * and equals, hashCode and build cover all five.
 */
package com.brivivel.android.app.model.features.items;

import android.content.Context;
import android.os.Parcelable;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.HasPriority;
import com.fasterxml.jackson.databind.Module;
import java.util.Collections;
import java.util.Map;

abstract class $$AutoValue_Group extends Group {

  private final String name;
  private final String id;
  private final String type;
  private final Map<String, Double> priority;
  private final int iconId;

  $$AutoValue_Group(
      String name,
      String id,
      String type,
      Map<String, Double> priority,
      int iconId) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    // A primitive int cannot be null, so any value including 0 is stored without a check.
    this.iconId = iconId;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String id() {
    return id;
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
  public int iconId() {
    return iconId;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Group implementation can compare equal; iconId is compared with == because it is a
    // primitive.
    if (o instanceof Group) {
      Group that = (Group) o;
      return (this.name.equals(that.name()))
           && (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && (this.priority.equals(that.priority()))
           && (this.iconId == that.iconId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-xor fold; iconId is xored in directly as its own hash, so
    // iconId 5 makes the last step h * 1000003 ^ 5.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= iconId;
    return h;
  }

  @Override
  public Group.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends Group.Builder {
    private String name;
    private String id;
    private String type;
    private Map<String, Double> priority;
    /**
     * Boxed Integer so build can tell an unset icon (null) from a set value of 0, which a
     * primitive int could not represent.
     */
    private Integer iconId;
    Builder() {
    }
    private Builder(Group source) {
      this.name = source.name();
      this.id = source.id();
      this.type = source.type();
      this.priority = source.priority();
      // Autoboxes the source's int, so a Builder from toBuilder always has iconId set.
      this.iconId = source.iconId();
    }
    @Override
    public Group.Builder name(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public Group.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Group.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Group.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public Group.Builder iconId(int iconId) {
      // The parameter is a primitive int and is boxed on assignment, so no null check is needed.
      this.iconId = iconId;
      return this;
    }
    @Override
    public Group build() {
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.priority == null) {
        missing += " priority";
      }
      // An iconId never set stays null and is reported like the reference fields, with " iconId"
      // appended after any missing name, id, type or priority.
      if (this.iconId == null) {
        missing += " iconId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integer unboxes to int here; the missing check above guarantees it is non-null at this
      // point.
      return new AutoValue_Group(
          this.name,
          this.id,
          this.type,
          this.priority,
          this.iconId);
    }
  }

}
