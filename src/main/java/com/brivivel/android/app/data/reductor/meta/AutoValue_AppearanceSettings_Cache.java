/*
 * Immutable cached pair of a required Colors and an optional Appearance. The constructor rejects
 * null colors but accepts a null appearance. equals and hashCode handle the missing appearance, so
 * two caches with equal colors and null appearances are equal.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;

final class AutoValue_AppearanceSettings_Cache extends AppearanceSettings.Cache {

  private final AppearanceSettings.Colors colors;
  private final Appearance appearance;

  AutoValue_AppearanceSettings_Cache(
      AppearanceSettings.Colors colors,
      Appearance appearance) {
    if (colors == null) {
      throw new NullPointerException("Null colors");
    }
    this.colors = colors;
    // Appearance is optional, and null is stored as given.
    this.appearance = appearance;
  }

  @Override
  AppearanceSettings.Colors colors() {
    return colors;
  }

  @Override
  Appearance appearance() {
    return appearance;
  }

  @Override
  public String toString() {
    return "Cache{"
        + "colors=" + colors + ", "
        + "appearance=" + appearance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppearanceSettings.Cache) {
      AppearanceSettings.Cache that = (AppearanceSettings.Cache) o;
      // colors is guaranteed non-null by the constructor, so only appearance is compared
      // null-safely.
      return (this.colors.equals(that.colors()))
           && ((this.appearance == null) ? (that.appearance() == null) : this.appearance.equals(that.appearance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= colors.hashCode();
    h *= 1000003;
    // A null appearance adds 0, which matches equals, where null equals only null.
    h ^= (appearance == null) ? 0 : appearance.hashCode();
    return h;
  }

}
