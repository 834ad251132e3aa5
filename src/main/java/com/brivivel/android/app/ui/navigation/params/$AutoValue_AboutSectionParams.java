/*
 * Immutable value pairing an AboutSection with an openingAsFeature flag, with value-based
 * equality, hashing and a readable string form. The null check in the constructor lets equals and
 * hashCode call aboutSection directly without guards.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.AboutSection;

/**
 * Abstract with a package-private constructor, so a subclass in this package creates the actual
 * instances.
 */
abstract class $AutoValue_AboutSectionParams extends AboutSectionParams {

  private final AboutSection aboutSection;

  private final boolean openingAsFeature;

  $AutoValue_AboutSectionParams(
      AboutSection aboutSection,
      boolean openingAsFeature) {
    // A null fails at once with a message naming the field; openingAsFeature is a primitive and
    // needs no check.
    if (aboutSection == null) {
      throw new NullPointerException("Null aboutSection");
    }
    this.aboutSection = aboutSection;
    this.openingAsFeature = openingAsFeature;
  }

  @Override
  public AboutSection aboutSection() {
    return aboutSection;
  }

  @Override
  public boolean openingAsFeature() {
    return openingAsFeature;
  }

  @Override
  public String toString() {
    return "AboutSectionParams{"
        + "aboutSection=" + aboutSection + ", "
        + "openingAsFeature=" + openingAsFeature
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AboutSectionParams) {
      AboutSectionParams that = (AboutSectionParams) o;
      return (this.aboutSection.equals(that.aboutSection()))
           && (this.openingAsFeature == that.openingAsFeature());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= aboutSection.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag keeps
    // the two cases apart in the hash.
    h ^= openingAsFeature ? 1231 : 1237;
    return h;
  }

}
