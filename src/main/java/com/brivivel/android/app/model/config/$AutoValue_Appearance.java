/*
 * Holds one immutable set of appearance settings and gives them value semantics. The constructor
 * takes every property in a fixed order. It rejects a null color, homeType or header with a
 * NullPointerException naming the field, and stores the rest as given, nulls included. Accessors
 * return the stored values, and toString, equals and hashCode are all built from the same thirteen
 * properties, so two instances with matching values are interchangeable as map keys or set
 * members.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.image.Image;

/**
 * Package-private with a package-private constructor, so it can only be extended and created from
 * within this package.
 */
abstract class $AutoValue_Appearance extends Appearance {
  private final String color;
  private final String customFG;
  private final String customBG;
  private final String label;
  private final String dates;
  private final String headline;
  private final String subtitle;
  private final String location;
  private final Image icon;
  private final Image banner;
  private final HomeType homeType;
  private final HeaderType header;
  private final boolean framed;

  $AutoValue_Appearance(
      String color,
      String customFG,
      String customBG,
      String label,
      String dates,
      String headline,
      String subtitle,
      String location,
      Image icon,
      Image banner,
      HomeType homeType,
      HeaderType header,
      boolean framed) {
    // These three checks are the only null guards; equals and hashCode below dereference color,
    // homeType and header without a null test and rely on them.
    if (color == null) {
      throw new NullPointerException("Null color");
    }
    this.color = color;
    this.customFG = customFG;
    this.customBG = customBG;
    this.label = label;
    this.dates = dates;
    this.headline = headline;
    this.subtitle = subtitle;
    this.location = location;
    this.icon = icon;
    this.banner = banner;
    if (homeType == null) {
      throw new NullPointerException("Null homeType");
    }
    this.homeType = homeType;
    if (header == null) {
      throw new NullPointerException("Null header");
    }
    this.header = header;
    this.framed = framed;
  }

  @Override
  public String color() {
    return color;
  }

  @Override
  public String customFG() {
    return customFG;
  }

  @Override
  public String customBG() {
    return customBG;
  }

  @Override
  public String label() {
    return label;
  }

  @Override
  public String dates() {
    return dates;
  }

  @Override
  public String headline() {
    return headline;
  }

  @Override
  public String subtitle() {
    return subtitle;
  }

  @Override
  public String location() {
    return location;
  }

  @Override
  public Image icon() {
    return icon;
  }

  @Override
  public Image banner() {
    return banner;
  }

  @Override
  public HomeType homeType() {
    return homeType;
  }

  @Override
  public HeaderType header() {
    return header;
  }

  @Override
  public boolean framed() {
    return framed;
  }

  @Override
  public String toString() {
    // Null properties print as the word null, for example customFG=null.
    return "Appearance{"
        + "color=" + color
        + ", customFG=" + customFG
        + ", customBG=" + customBG
        + ", label=" + label
        + ", dates=" + dates
        + ", headline=" + headline
        + ", subtitle=" + subtitle
        + ", location=" + location
        + ", icon=" + icon
        + ", banner=" + banner
        + ", homeType=" + homeType
        + ", header=" + header
        + ", framed=" + framed
        + "}";
  }

  /**
   * Accepts any Appearance, not only this class, and compares through the other object's
   * accessors; nullable fields count as equal when both are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Appearance) {
      Appearance that = (Appearance) o;
      // Color, homeType and header are compared directly because the constructor guarantees they
      // are non-null on this side.
      return (this.color.equals(that.color()))
           && (this.customFG == null ? that.customFG() == null : this.customFG.equals(that.customFG()))
           && (this.customBG == null ? that.customBG() == null : this.customBG.equals(that.customBG()))
           && (this.label == null ? that.label() == null : this.label.equals(that.label()))
           && (this.dates == null ? that.dates() == null : this.dates.equals(that.dates()))
           && (this.headline == null ? that.headline() == null : this.headline.equals(that.headline()))
           && (this.subtitle == null ? that.subtitle() == null : this.subtitle.equals(that.subtitle()))
           && (this.location == null ? that.location() == null : this.location.equals(that.location()))
           && (this.icon == null ? that.icon() == null : this.icon.equals(that.icon()))
           && (this.banner == null ? that.banner() == null : this.banner.equals(that.banner()))
           && (this.homeType.equals(that.homeType()))
           && (this.header.equals(that.header()))
           && (this.framed == that.framed());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003, wrapping on int overflow, then XORs in
    // the next field's hash, with 0 for a null field. Starting from 1, the first step gives
    // 1000003 XOR color.hashCode(), so field order changes the result while equal objects always
    // hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.color.hashCode();
    h *= 1000003;
    h ^= (customFG == null) ? 0 : this.customFG.hashCode();
    h *= 1000003;
    h ^= (customBG == null) ? 0 : this.customBG.hashCode();
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= (dates == null) ? 0 : this.dates.hashCode();
    h *= 1000003;
    h ^= (headline == null) ? 0 : this.headline.hashCode();
    h *= 1000003;
    h ^= (subtitle == null) ? 0 : this.subtitle.hashCode();
    h *= 1000003;
    h ^= (location == null) ? 0 : this.location.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : this.icon.hashCode();
    h *= 1000003;
    h ^= (banner == null) ? 0 : this.banner.hashCode();
    h *= 1000003;
    h ^= this.homeType.hashCode();
    h *= 1000003;
    h ^= this.header.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
    h ^= this.framed ? 1231 : 1237;
    return h;
  }

}
