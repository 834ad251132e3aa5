/*
 * Holds an immutable booth value: text fields, a color int, four float coordinates, links, a
 * priority map and the id of its owning feature. The constructor rejects null for every object
 * field; the primitive color and coordinates need no check. equals and hashCode cover all twelve
 * fields, comparing floats by their bit patterns. toBuilder and the Builder let one field be
 * changed on a copy; InteractiveMapFeature relies on this to stamp featureId onto each booth.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;
import java.util.Map;

abstract class $$AutoValue_Booth extends Booth {

  private final String type;
  private final String id;
  private final String name;
  private final String number;
  private final int color;
  private final Map<String, Double> priority;
  private final float left;
  private final float width;
  private final float top;
  private final float height;
  private final List<String> links;
  private final String featureId;

  /**
   * Only the reference fields (type, id, name, number, priority, links, featureId) are
   * null-checked, in declaration order, and the first null one throws with its name. The color and
   * the four floats are primitives and cannot be null. The links list and priority map are stored
   * as passed, not copied.
   */
  $$AutoValue_Booth(
      String type,
      String id,
      String name,
      String number,
      int color,
      Map<String, Double> priority,
      float left,
      float width,
      float top,
      float height,
      List<String> links,
      String featureId) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (number == null) {
      throw new NullPointerException("Null number");
    }
    this.number = number;
    this.color = color;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.left = left;
    this.width = width;
    this.top = top;
    this.height = height;
    if (links == null) {
      throw new NullPointerException("Null links");
    }
    this.links = links;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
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
  public String name() {
    return name;
  }

  @Override
  public String number() {
    return number;
  }

  /**
   * The annotation sits on the accessor so Jackson turns the JSON color value into an int through
   * JsonUtils.ColorIntDeserializer rather than reading it as a plain number.
   */
  @JsonDeserialize(using = JsonUtils.ColorIntDeserializer.class)
  @Override
  public int color() {
    return color;
  }

  @Override
  public Map<String, Double> priority() {
    return priority;
  }

  @Override
  public float left() {
    return left;
  }

  @Override
  public float width() {
    return width;
  }

  @Override
  public float top() {
    return top;
  }

  @Override
  public float height() {
    return height;
  }

  @Override
  public List<String> links() {
    return links;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  /**
   * Prints all twelve properties in declaration order, floats in Java's default float format.
   */
  @Override
  public String toString() {
    return "Booth{"
        + "type=" + type + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "number=" + number + ", "
        + "color=" + color + ", "
        + "priority=" + priority + ", "
        + "left=" + left + ", "
        + "width=" + width + ", "
        + "top=" + top + ", "
        + "height=" + height + ", "
        + "links=" + links + ", "
        + "featureId=" + featureId
        + "}";
  }

  /**
   * Accepts any Booth and reads the other side through its accessors. Floats are compared with
   * floatToIntBits rather than ==, so NaN equals NaN and 0.0f is not equal to -0.0f. That keeps
   * equals consistent with hashCode, which hashes the same bits.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Booth) {
      Booth that = (Booth) o;
      return ((this.type.equals(that.type()))
           && (this.id.equals(that.id()))
           && (this.name.equals(that.name()))
           && (this.number.equals(that.number()))
           && (this.color == that.color())
           && (this.priority.equals(that.priority()))
           && (Float.floatToIntBits(this.left) == Float.floatToIntBits(that.left()))
           && (Float.floatToIntBits(this.width) == Float.floatToIntBits(that.width()))
           && (Float.floatToIntBits(this.top) == Float.floatToIntBits(that.top()))
           && (Float.floatToIntBits(this.height) == Float.floatToIntBits(that.height()))
           && (this.links.equals(that.links()))
           && (this.featureId.equals(that.featureId())));
    }
    return false;
  }

  /**
   * Follows the same field order as equals. For each field, h is multiplied by 1000003 and then
   * XOR-ed with the field's hash; overflow wraps.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= number.hashCode();
    h *= 1000003;
    // An int is already its own hash code, so the color goes in directly.
    h ^= color;
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    // The float's raw bits are hashed, matching how equals compares it.
    h ^= Float.floatToIntBits(left);
    h *= 1000003;
    h ^= Float.floatToIntBits(width);
    h *= 1000003;
    h ^= Float.floatToIntBits(top);
    h *= 1000003;
    h ^= Float.floatToIntBits(height);
    h *= 1000003;
    h ^= links.hashCode();
    h *= 1000003;
    h ^= featureId.hashCode();
    return h;
  }

  /**
   * Starts a Builder with every field already set, so a single setter call followed by build gives
   * a changed copy; the featureId stamping in InteractiveMapFeature works this way.
   */
  @Override
  public Booth.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Boxed Integer and Float fields let null mean "not set". Primitive fields would default to 0
   * and hide a missing color or coordinate, which build could then not report.
   */
  static final class Builder extends Booth.Builder {
    private String type;
    private String id;
    private String name;
    private String number;
    private Integer color;
    private Map<String, Double> priority;
    private Float left;
    private Float width;
    private Float top;
    private Float height;
    private List<String> links;
    private String featureId;
    Builder() {
    }
    /**
     * Autoboxes the primitive values from the source, so every field counts as set and build
     * succeeds unless a setter changes things.
     */
    private Builder(Booth source) {
      this.type = source.type();
      this.id = source.id();
      this.name = source.name();
      this.number = source.number();
      this.color = source.color();
      this.priority = source.priority();
      this.left = source.left();
      this.width = source.width();
      this.top = source.top();
      this.height = source.height();
      this.links = source.links();
      this.featureId = source.featureId();
    }
    @Override
    public Booth.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Booth.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Booth.Builder name(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public Booth.Builder number(String number) {
      if (number == null) {
        throw new NullPointerException("Null number");
      }
      this.number = number;
      return this;
    }
    @Override
    public Booth.Builder color(int color) {
      this.color = color;
      return this;
    }
    @Override
    public Booth.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public Booth.Builder left(float left) {
      this.left = left;
      return this;
    }
    @Override
    public Booth.Builder width(float width) {
      this.width = width;
      return this;
    }
    @Override
    public Booth.Builder top(float top) {
      this.top = top;
      return this;
    }
    @Override
    public Booth.Builder height(float height) {
      this.height = height;
      return this;
    }
    @Override
    public Booth.Builder links(List<String> links) {
      if (links == null) {
        throw new NullPointerException("Null links");
      }
      this.links = links;
      return this;
    }
    @Override
    public Booth.Builder featureId(String featureId) {
      if (featureId == null) {
        throw new NullPointerException("Null featureId");
      }
      this.featureId = featureId;
      return this;
    }
    /**
     * Collects every unset field before throwing. For example, a fresh Builder given only type,
     * id, name and number fails with "Missing required properties: color priority left width top
     * height links featureId". The color and coordinates count as missing until their setters are
     * called, even if 0 would do.
     */
    @Override
    public Booth build() {
      String missing = "";
      if (this.type == null) {
        missing += " type";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.number == null) {
        missing += " number";
      }
      if (this.color == null) {
        missing += " color";
      }
      if (this.priority == null) {
        missing += " priority";
      }
      if (this.left == null) {
        missing += " left";
      }
      if (this.width == null) {
        missing += " width";
      }
      if (this.top == null) {
        missing += " top";
      }
      if (this.height == null) {
        missing += " height";
      }
      if (this.links == null) {
        missing += " links";
      }
      if (this.featureId == null) {
        missing += " featureId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed color and floats unbox here; that is safe only because the checks above proved
      // none of them is null.
      return new AutoValue_Booth(
          this.type,
          this.id,
          this.name,
          this.number,
          this.color,
          this.priority,
          this.left,
          this.width,
          this.top,
          this.height,
          this.links,
          this.featureId);
    }
  }

}
