/*
 * Immutable pair of int colors, background and foreground, compared and hashed by value.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_AppearanceSettings_Colors extends AppearanceSettings.Colors {

  private final int background;
  private final int foreground;

  AutoValue_AppearanceSettings_Colors(
      int background,
      int foreground) {
    this.background = background;
    this.foreground = foreground;
  }

  @Override
  public int background() {
    return background;
  }

  @Override
  public int foreground() {
    return foreground;
  }

  @Override
  public String toString() {
    return "Colors{"
        + "background=" + background + ", "
        + "foreground=" + foreground
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppearanceSettings.Colors) {
      AppearanceSettings.Colors that = (AppearanceSettings.Colors) o;
      // Plain int comparison: any two instances holding the same two numbers are equal, whatever
      // their concrete class.
      return (this.background == that.background())
           && (this.foreground == that.foreground());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The raw ints are XOR-ed in directly; with both values 0, the hash is 1000003 * 1000003
    // wrapped to an int, which gives -721379959.
    h ^= background;
    h *= 1000003;
    h ^= foreground;
    return h;
  }

}
