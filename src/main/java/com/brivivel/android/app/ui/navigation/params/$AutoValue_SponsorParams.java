/*
 * Immutable wrapper around one non-null Sponsor; equals, hashCode and toString all defer to the
 * sponsor.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Sponsor;

abstract class $AutoValue_SponsorParams extends SponsorParams {

  private final Sponsor storedSponsor;

  $AutoValue_SponsorParams(Sponsor storedSponsor) {
    // A null sponsor fails at construction, so the later methods can dereference storedSponsor
    // freely.
    if (storedSponsor == null) {
      throw new NullPointerException("Null sponsor");
    }
    this.storedSponsor = storedSponsor;
  }

  @Override
  public Sponsor sponsor() {
    return storedSponsor;
  }

  @Override
  public String toString() {
    return "SponsorParams{"
        + "sponsor=" + storedSponsor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SponsorParams) {
      SponsorParams that = (SponsorParams) o;
      // Matches any SponsorParams whose sponsor() equals this one, using Sponsor's own equals.
      return (this.storedSponsor.equals(that.sponsor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.storedSponsor.hashCode();
    return h;
  }

}
