/*
 * Immutable appearance state made of an optional Appearance and a required Colors. The
 * package-private constructor is the only way to create one, and it checks only colors. There is
 * no builder, so a change means constructing a new instance with both values. equals and hashCode
 * treat a null appearance as a value of its own.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;

final class AutoValue_AppearanceSettings_State extends AppearanceSettings.State {

  private final Appearance appearance;
  private final AppearanceSettings.Colors colors;

  AutoValue_AppearanceSettings_State(
      Appearance appearance,
      AppearanceSettings.Colors colors) {
    // appearance may be null and is stored as given; only colors is rejected when null.
    this.appearance = appearance;
    if (colors == null) {
      throw new NullPointerException("Null colors");
    }
    this.colors = colors;
  }

  @Override
  public Appearance appearance() {
    return appearance;
  }

  @Override
  public AppearanceSettings.Colors colors() {
    return colors;
  }

  @Override
  public String toString() {
    return "State{"
        + "appearance=" + appearance + ", "
        + "colors=" + colors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppearanceSettings.State) {
      AppearanceSettings.State that = (AppearanceSettings.State) o;
      // Null-safe for appearance; colors is compared directly because it is never null.
      return ((this.appearance == null) ? (that.appearance() == null) : this.appearance.equals(that.appearance()))
           && (this.colors.equals(that.colors()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Hashing follows field order, appearance then colors, and a null appearance adds 0.
    h ^= (appearance == null) ? 0 : appearance.hashCode();
    h *= 1000003;
    h ^= colors.hashCode();
    return h;
  }

}
