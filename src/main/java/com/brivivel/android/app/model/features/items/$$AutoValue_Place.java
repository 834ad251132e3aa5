/*
 * Immutable Place value: coordinates as two doubles, text fields, a priority map, a group list and
 * a parent Group, with a Builder for creating or copying one. The ten reference fields are
 * null-checked in the constructor and setters, while lat and lng are primitives that accept any
 * double. The Builder holds lat and lng as boxed Double so build can report them missing.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;
import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

abstract class $$AutoValue_Place extends Place {

  private final double lat;
  private final double lng;
  private final String address;
  private final String description;
  private final String name;
  private final String type;
  private final String id;
  private final Map<String, Double> priority;
  private final String featureId;
  private final String placeholderIcon;
  private final List<String> group;
  private final Group placeGroup;

  $$AutoValue_Place(
      double lat,
      double lng,
      String address,
      String description,
      String name,
      String type,
      String id,
      Map<String, Double> priority,
      String featureId,
      String placeholderIcon,
      List<String> group,
      Group placeGroup) {
    // Coordinates are stored with no range check, so values outside -90..90 or -180..180 are kept
    // as given.
    this.lat = lat;
    this.lng = lng;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (placeholderIcon == null) {
      throw new NullPointerException("Null placeholderIcon");
    }
    this.placeholderIcon = placeholderIcon;
    if (group == null) {
      throw new NullPointerException("Null group");
    }
    this.group = group;
    // placeGroup must be a non-null Group, whose own equals and hashCode are folded into this
    // Place's.
    if (placeGroup == null) {
      throw new NullPointerException("Null placeGroup");
    }
    this.placeGroup = placeGroup;
  }

  /**
   * lat and lng return the stored primitives; every other accessor returns a reference the
   * constructor proved non-null.
   */
  @Override
  public double lat() {
    return lat;
  }

  @Override
  public double lng() {
    return lng;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String name() {
    return name;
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
  public Map<String, Double> priority() {
    return priority;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String placeholderIcon() {
    return placeholderIcon;
  }

  @Override
  public List<String> group() {
    return group;
  }

  @Override
  public Group placeGroup() {
    return placeGroup;
  }

  @Override
  public String toString() {
    // Doubles print through string concatenation, e.g. lat 1.0 prints as "lat=1.0".
    return "Place{"
        + "lat=" + lat + ", "
        + "lng=" + lng + ", "
        + "address=" + address + ", "
        + "description=" + description + ", "
        + "name=" + name + ", "
        + "type=" + type + ", "
        + "id=" + id + ", "
        + "priority=" + priority + ", "
        + "featureId=" + featureId + ", "
        + "placeholderIcon=" + placeholderIcon + ", "
        + "group=" + group + ", "
        + "placeGroup=" + placeGroup
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Place implementation and reads it through accessors; null and non-Place objects
    // return false.
    if (o instanceof Place) {
      Place that = (Place) o;
      // Coordinates compare by Double.doubleToLongBits rather than ==, which keeps equals
      // consistent with hashCode: two NaN coordinates compare equal here though NaN == NaN is
      // false, and 0.0 versus -0.0 compare unequal though 0.0 == -0.0 is true.
      return (Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat()))
           && (Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng()))
           && (this.address.equals(that.address()))
           && (this.description.equals(that.description()))
           && (this.name.equals(that.name()))
           && (this.type.equals(that.type()))
           && (this.id.equals(that.id()))
           && (this.priority.equals(that.priority()))
           && (this.featureId.equals(that.featureId()))
           && (this.placeholderIcon.equals(that.placeholderIcon()))
           && (this.group.equals(that.group()))
           && (this.placeGroup.equals(that.placeGroup()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each of the twelve fields, multiplies by 1000003 then xors in the
    // field's hash, over the same fields equals compares.
    int h = 1;
    h *= 1000003;
    // Folds a double into an int by xoring the high and low 32 bits of its bit pattern, as
    // Double.hashCode does; e.g. 1.0 has bits 0x3FF0000000000000, giving 0x3FF00000 ^ 0 =
    // 0x3FF00000.
    h ^= (int) ((Double.doubleToLongBits(lat) >>> 32) ^ Double.doubleToLongBits(lat));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(lng) >>> 32) ^ Double.doubleToLongBits(lng));
    h *= 1000003;
    h ^= address.hashCode();
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= placeholderIcon.hashCode();
    h *= 1000003;
    h ^= group.hashCode();
    h *= 1000003;
    // The parent Group's own hash is folded in last.
    h ^= placeGroup.hashCode();
    return h;
  }

  /**
   * Returns a Builder seeded from this Place; the group list, priority map and placeGroup are
   * shared by reference with it.
   */
  @Override
  public Place.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder extends Place.Builder {
    /**
     * Boxed Double so an unset coordinate stays null and build can report it, while a set value of
     * 0.0 counts as present.
     */
    private Double lat;
    private Double lng;
    private String address;
    private String description;
    private String name;
    private String type;
    private String id;
    private Map<String, Double> priority;
    private String featureId;
    private String placeholderIcon;
    private List<String> group;
    private Group placeGroup;
    /**
     * The no-arg Builder starts with every field null, including both coordinates.
     */
    Builder() {
    }
    /**
     * Autoboxes the source's primitive coordinates, so both start as set.
     */
    private Builder(Place source) {
      this.lat = source.lat();
      this.lng = source.lng();
      this.address = source.address();
      this.description = source.description();
      this.name = source.name();
      this.type = source.type();
      this.id = source.id();
      this.priority = source.priority();
      this.featureId = source.featureId();
      this.placeholderIcon = source.placeholderIcon();
      this.group = source.group();
      this.placeGroup = source.placeGroup();
    }
    @Override
    public Place.Builder lat(double lat) {
      // Any double is accepted, NaN and infinities included, since no check is made.
      this.lat = lat;
      return this;
    }
    @Override
    public Place.Builder lng(double lng) {
      this.lng = lng;
      return this;
    }
    @Override
    public Place.Builder address(String address) {
      // Setter null checks fail at the call; build later catches only fields never set.
      if (address == null) {
        throw new NullPointerException("Null address");
      }
      this.address = address;
      return this;
    }
    @Override
    public Place.Builder description(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    @Override
    public Place.Builder name(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public Place.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Place.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Place.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public Place.Builder featureId(String featureId) {
      if (featureId == null) {
        throw new NullPointerException("Null featureId");
      }
      this.featureId = featureId;
      return this;
    }
    @Override
    public Place.Builder placeholderIcon(String placeholderIcon) {
      if (placeholderIcon == null) {
        throw new NullPointerException("Null placeholderIcon");
      }
      this.placeholderIcon = placeholderIcon;
      return this;
    }
    @Override
    public Place.Builder group(List<String> group) {
      if (group == null) {
        throw new NullPointerException("Null group");
      }
      this.group = group;
      return this;
    }
    @Override
    public Place.Builder placeGroup(Group placeGroup) {
      if (placeGroup == null) {
        throw new NullPointerException("Null placeGroup");
      }
      this.placeGroup = placeGroup;
      return this;
    }
    @Override
    public Place build() {
      // Appends each unset name in declaration order, e.g. lat and placeGroup unset gives "Missing
      // required properties: lat placeGroup", so one exception reports every gap.
      String missing = "";
      if (this.lat == null) {
        missing += " lat";
      }
      if (this.lng == null) {
        missing += " lng";
      }
      if (this.address == null) {
        missing += " address";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.priority == null) {
        missing += " priority";
      }
      if (this.featureId == null) {
        missing += " featureId";
      }
      if (this.placeholderIcon == null) {
        missing += " placeholderIcon";
      }
      if (this.group == null) {
        missing += " group";
      }
      if (this.placeGroup == null) {
        missing += " placeGroup";
      }
      // IllegalStateException here, versus NullPointerException from a setter, separates an unset
      // field from a null argument.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed Doubles unbox to double here; argument order must match the constructor's, since
      // lat and lng are both doubles and a swap would still compile.
      return new AutoValue_Place(
          this.lat,
          this.lng,
          this.address,
          this.description,
          this.name,
          this.type,
          this.id,
          this.priority,
          this.featureId,
          this.placeholderIcon,
          this.group,
          this.placeGroup);
    }
  }

}
