/*
 * Immutable pairing of a required fragment class name with an optional argument Bundle, with value
 * equality and hashing. Only the class name is null-checked, so fragmentArgs may be absent.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;

abstract class $AutoValue_BaseFragmentParams extends BaseFragmentParams {

  private final String fragmentClassName;

  private final Bundle fragmentArgs;

  $AutoValue_BaseFragmentParams(
      String fragmentClassName,
      Bundle fragmentArgs) {
    if (fragmentClassName == null) {
      throw new NullPointerException("Null fragmentClassName");
    }
    this.fragmentClassName = fragmentClassName;
    // The Bundle reference is stored as given, so later changes to that Bundle show through
    // fragmentArgs().
    this.fragmentArgs = fragmentArgs;
  }

  @Override
  public String fragmentClassName() {
    return fragmentClassName;
  }

  @Override
  public Bundle fragmentArgs() {
    return fragmentArgs;
  }

  @Override
  public String toString() {
    return "BaseFragmentParams{"
        + "fragmentClassName=" + fragmentClassName + ", "
        + "fragmentArgs=" + fragmentArgs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseFragmentParams) {
      BaseFragmentParams that = (BaseFragmentParams) o;
      // android.os.Bundle does not override equals, so two non-null argument Bundles match only
      // when both sides hold the same instance; two nulls also match.
      return (this.fragmentClassName.equals(that.fragmentClassName()))
           && ((this.fragmentArgs == null) ? (that.fragmentArgs() == null) : this.fragmentArgs.equals(that.fragmentArgs()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= fragmentClassName.hashCode();
    h *= 1000003;
    // For the same reason the Bundle contributes its identity hash, and a null Bundle contributes
    // 0.
    h ^= (fragmentArgs == null) ? 0 : fragmentArgs.hashCode();
    return h;
  }

}
