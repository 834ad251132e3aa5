/*
 * Immutable access state: an access flag, an optional access hash and a view state. Instances come
 * only from the nested Builder, whose build() requires the access flag to have been set and the
 * view state to be non-null, while accessHash may stay null. toBuilder() copies all three values
 * into a Builder, so a caller can produce a modified copy.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_AccessSettings_State extends AccessSettings.State {

  private final boolean access;
  private final String accessHash;
  private final AccessSettings.ViewState viewState;

  /**
   * Unchecked: build() is the only caller and has already ensured that viewState is non-null.
   */
  private AutoValue_AccessSettings_State(
      boolean access,
      String accessHash,
      AccessSettings.ViewState viewState) {
    this.access = access;
    this.accessHash = accessHash;
    this.viewState = viewState;
  }

  @Override
  public boolean access() {
    return access;
  }

  @Override
  public String accessHash() {
    return accessHash;
  }

  @Override
  public AccessSettings.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "access=" + access + ", "
        + "accessHash=" + accessHash + ", "
        + "viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessSettings.State) {
      AccessSettings.State that = (AccessSettings.State) o;
      // The flag and viewState are always present, so only accessHash needs the null-safe
      // comparison.
      return (this.access == that.access())
           && ((this.accessHash == null) ? (that.accessHash() == null) : this.accessHash.equals(that.accessHash()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A boolean contributes 1231 or 1237, matching Boolean.hashCode; a null accessHash then
    // contributes 0.
    h ^= access ? 1231 : 1237;
    h *= 1000003;
    h ^= (accessHash == null) ? 0 : accessHash.hashCode();
    h *= 1000003;
    h ^= viewState.hashCode();
    return h;
  }

  @Override
  AccessSettings.State.Builder toBuilder() {
    return new AutoValue_AccessSettings_State.Builder(this);
  }

  static final class Builder extends AccessSettings.State.Builder {
    /**
     * Boxed Boolean so that build() can tell an unset flag (null) from false; the value is unboxed
     * when it is passed to the constructor.
     */
    private Boolean access;
    private String accessHash;
    private AccessSettings.ViewState viewState;
    Builder() {
    }
    private Builder(AccessSettings.State source) {
      this.access = source.access();
      this.accessHash = source.accessHash();
      this.viewState = source.viewState();
    }
    @Override
    public AccessSettings.State.Builder access(boolean access) {
      // The primitive is autoboxed, so after this call the flag counts as set, even when it is
      // false.
      this.access = access;
      return this;
    }
    @Override
    public AccessSettings.State.Builder accessHash(String accessHash) {
      // No null check: the hash is optional and may be cleared.
      this.accessHash = accessHash;
      return this;
    }
    @Override
    public AccessSettings.State.Builder viewState(AccessSettings.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public AccessSettings.State build() {
      // A fresh Builder given only viewState fails with "Missing required properties: access";
      // calling access(false) is enough to satisfy the check.
      String missing = "";
      if (access == null) {
        missing += " access";
      }
      if (viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AccessSettings_State(
          access,
          accessHash,
          viewState);
    }
  }

}
