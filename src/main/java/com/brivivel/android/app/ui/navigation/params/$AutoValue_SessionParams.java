/*
 * Immutable value pairing a session with its id; equals, hashCode and toString are all built from
 * both fields, and the abstract SessionParams supplies the accessors these override.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Session;

abstract class $AutoValue_SessionParams extends SessionParams {

  private final Session storedSession;
  private final String storedSessionId;

  $AutoValue_SessionParams(Session storedSession,
      String storedSessionId) {
    this.storedSession = storedSession;
    // Session may be null but the id may not, which is why equals and hashCode use storedSessionId
    // directly while guarding storedSession.
    if (storedSessionId == null) {
      throw new NullPointerException("Null sessionId");
    }
    this.storedSessionId = storedSessionId;
  }

  @Override
  public Session session() {
    return storedSession;
  }

  @Override
  public String sessionId() {
    return storedSessionId;
  }

  @Override
  public String toString() {
    return "SessionParams{"
        + "session=" + storedSession
        + ", "
        + "sessionId=" + storedSessionId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through that.session() and that.sessionId(), so any SessionParams with equal fields
    // matches, not only this class.
    if (o instanceof SessionParams) {
      SessionParams that = (SessionParams) o;
      return ((this.storedSession == null) ? (that.session() == null) : this.storedSession.equals(that.session()))
           && (this.storedSessionId.equals(that.sessionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (storedSession == null) ? 0 : this.storedSession.hashCode();
    h *= 1000003;
    h ^= this.storedSessionId.hashCode();
    return h;
  }

}
