/*
 * Immutable wrapper around one non-null Speaker, with equality, hash and text form delegated to
 * that speaker.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Speaker;

abstract class $AutoValue_SpeakerParams extends SpeakerParams {

  private final Speaker storedSpeaker;

  $AutoValue_SpeakerParams(Speaker storedSpeaker) {
    // Rejecting null here lets equals and hashCode call storedSpeaker's methods with no null
    // check.
    if (storedSpeaker == null) {
      throw new NullPointerException("Null speaker");
    }
    this.storedSpeaker = storedSpeaker;
  }

  @Override
  public Speaker speaker() {
    return storedSpeaker;
  }

  @Override
  public String toString() {
    return "SpeakerParams{"
        + "speaker=" + storedSpeaker
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SpeakerParams) {
      SpeakerParams that = (SpeakerParams) o;
      return (this.storedSpeaker.equals(that.speaker()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is 1000003 XOR the speaker's hash; for example, a speaker hash of 0
    // gives 1000003.
    int h = 1;
    h *= 1000003;
    h ^= this.storedSpeaker.hashCode();
    return h;
  }

}
