/*
 * Immutable wrapper for one required organizationId string, equal and hashed purely by that
 * string.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_OrganizationCardParams extends OrganizationCardParams {

  private final String organizationId;

  $AutoValue_OrganizationCardParams(
      String organizationId) {
    // The constructor is the only place the non-null rule is enforced, and every method below
    // relies on it.
    if (organizationId == null) {
      throw new NullPointerException("Null organizationId");
    }
    this.organizationId = organizationId;
  }

  @Override
  public String organizationId() {
    return organizationId;
  }

  @Override
  public String toString() {
    return "OrganizationCardParams{"
        + "organizationId=" + organizationId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrganizationCardParams) {
      OrganizationCardParams that = (OrganizationCardParams) o;
      return (this.organizationId.equals(that.organizationId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 ^ organizationId.hashCode(), so equal ids always give equal hashes.
    h ^= organizationId.hashCode();
    return h;
  }

}
