/*
 * Immutable pair of an access flag and an access hash that may be null, with value equality and
 * hashing against any AccessSettings.AccessCache.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_AccessSettings_AccessCache extends AccessSettings.AccessCache {

  private final boolean access;
  private final String accessHash;

  AutoValue_AccessSettings_AccessCache(
      boolean access,
      String accessHash) {
    this.access = access;
    this.accessHash = accessHash;
  }

  @Override
  boolean access() {
    return access;
  }

  @Override
  String accessHash() {
    return accessHash;
  }

  @Override
  public String toString() {
    return "AccessCache{"
        + "access=" + access + ", "
        + "accessHash=" + accessHash
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessSettings.AccessCache) {
      AccessSettings.AccessCache that = (AccessSettings.AccessCache) o;
      // A null accessHash is equal only to another null hash.
      return (this.access == that.access())
           && ((this.accessHash == null) ? (that.accessHash() == null) : this.accessHash.equals(that.accessHash()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false. Each field is mixed
    // in by multiplying by 1000003 and then XOR-ing.
    h ^= access ? 1231 : 1237;
    h *= 1000003;
    h ^= (accessHash == null) ? 0 : accessHash.hashCode();
    return h;
  }

}
