/*
 * Immutable holder for a single completeProfile flag, with value equality and hashing.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_EditProfileParams extends EditProfileParams {

  private final boolean completeProfile;

  $AutoValue_EditProfileParams(
      boolean completeProfile) {
    this.completeProfile = completeProfile;
  }

  @Override
  public boolean completeProfile() {
    return completeProfile;
  }

  @Override
  public String toString() {
    return "EditProfileParams{"
        + "completeProfile=" + completeProfile
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EditProfileParams) {
      EditProfileParams that = (EditProfileParams) o;
      // Only two distinct values exist, so an instance equals any other with the same flag.
      return (this.completeProfile == that.completeProfile());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Worked example: true gives 1000003 ^ 1231 = 1001100, and false gives 1000003 ^ 1237 =
    // 1001110.
    h ^= completeProfile ? 1231 : 1237;
    return h;
  }

}
