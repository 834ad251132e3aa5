/*
 * Immutable pair of two required strings, featureId and dayId, compared and hashed by both.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_DayScheduleParams extends DayScheduleParams {

  private final String featureId;

  private final String dayId;

  $AutoValue_DayScheduleParams(
      String featureId,
      String dayId) {
    // featureId is checked and stored before dayId is checked, so when both are null the exception
    // names featureId.
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (dayId == null) {
      throw new NullPointerException("Null dayId");
    }
    this.dayId = dayId;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String dayId() {
    return dayId;
  }

  @Override
  public String toString() {
    return "DayScheduleParams{"
        + "featureId=" + featureId + ", "
        + "dayId=" + dayId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DayScheduleParams) {
      DayScheduleParams that = (DayScheduleParams) o;
      // Both strings must be equal; the same dayId under a different featureId does not match.
      return (this.featureId.equals(that.featureId()))
           && (this.dayId.equals(that.dayId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order matters: the hash is ((1000003 ^ featureId.hashCode()) * 1000003) ^ dayId.hashCode(),
    // so swapping the two strings normally changes it.
    int h = 1;
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= dayId.hashCode();
    return h;
  }

}
