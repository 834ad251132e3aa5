/*
 * Holds an immutable OS version record: an sdk level, an optional baseOS, and required codeName
 * and release strings. Only baseOS may be null, so equals, hashCode and the builder handle it
 * null-safely. codeName and release are rejected when null in both the constructor and the builder
 * setters. The getters for sdk and baseOS carry Jackson property names for JSON mapping.
 */
package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonProperty;

abstract class $AutoValue_DeviceInfo_Version extends DeviceInfo.Version {

  private final int sdk;
  private final String baseOS;
  private final String codeName;
  private final String release;

  /**
   * sdk is a primitive and baseOS is optional, so only codeName and release are null-checked.
   */
  $AutoValue_DeviceInfo_Version(
      int sdk,
      String baseOS,
      String codeName,
      String release) {
    this.sdk = sdk;
    this.baseOS = baseOS;
    if (codeName == null) {
      throw new NullPointerException("Null codeName");
    }
    this.codeName = codeName;
    if (release == null) {
      throw new NullPointerException("Null release");
    }
    this.release = release;
  }

  /**
   * Jackson uses "sdk_int" as the JSON name for this property; baseOS below maps to "base_os",
   * while codeName and release keep their Java names.
   */
  @Override
  @JsonProperty("sdk_int")
  public int sdk() {
    return sdk;
  }

  @Override
  @JsonProperty("base_os")
  public String baseOS() {
    return baseOS;
  }

  @Override
  public String codeName() {
    return codeName;
  }

  @Override
  public String release() {
    return release;
  }

  @Override
  public String toString() {
    return "Version{"
        + "sdk=" + sdk + ", "
        + "baseOS=" + baseOS + ", "
        + "codeName=" + codeName + ", "
        + "release=" + release
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceInfo.Version) {
      DeviceInfo.Version that = (DeviceInfo.Version) o;
      // Compares baseOS null-safely: two nulls match, while null on only one side counts as
      // unequal.
      return (this.sdk == that.sdk())
           && ((this.baseOS == null) ? (that.baseOS() == null) : this.baseOS.equals(that.baseOS()))
           && (this.codeName.equals(that.codeName()))
           && (this.release.equals(that.release()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.sdk;
    h *= 1000003;
    // A null baseOS contributes 0, which keeps hashCode consistent with the null-safe comparison
    // in equals.
    h ^= (baseOS == null) ? 0 : this.baseOS.hashCode();
    h *= 1000003;
    h ^= this.codeName.hashCode();
    h *= 1000003;
    h ^= this.release.hashCode();
    return h;
  }

  static final class Builder extends DeviceInfo.Version.Builder {
    /**
     * Boxed so that an unset sdk (null) can be told apart from a value that was explicitly set to
     * 0.
     */
    private Integer sdk;
    private String baseOS;
    private String codeName;
    private String release;
    Builder() {
    }
    @Override
    public DeviceInfo.Version.Builder sdk(int sdk) {
      this.sdk = sdk;
      return this;
    }
    @Override
    public DeviceInfo.Version.Builder baseOS(String baseOS) {
      // No null check here, because baseOS is optional and build does not require it.
      this.baseOS = baseOS;
      return this;
    }
    @Override
    public DeviceInfo.Version.Builder codeName(String codeName) {
      if (codeName == null) {
        throw new NullPointerException("Null codeName");
      }
      this.codeName = codeName;
      return this;
    }
    @Override
    public DeviceInfo.Version.Builder release(String release) {
      if (release == null) {
        throw new NullPointerException("Null release");
      }
      this.release = release;
      return this;
    }
    @Override
    public DeviceInfo.Version build() {
      String missing = "";
      if (this.sdk == null) {
        missing += " sdk";
      }
      if (this.codeName == null) {
        missing += " codeName";
      }
      if (this.release == null) {
        missing += " release";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // sdk is unboxed here; the check above ensures it is non-null, so unboxing cannot throw.
      return new AutoValue_DeviceInfo_Version(
          this.sdk,
          this.baseOS,
          this.codeName,
          this.release);
    }
  }

}
