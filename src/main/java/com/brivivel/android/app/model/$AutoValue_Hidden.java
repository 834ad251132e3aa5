/*
 * Supplies withStatus, which builds a new AutoValue_Hidden with the given status but keeps this
 * instance's reason and by.
 */
package com.brivivel.android.app.model;

abstract class $AutoValue_Hidden extends $$AutoValue_Hidden {

  $AutoValue_Hidden(
      boolean status,
      String reason,
      String by) {
    super(status, reason, by);
  }

  @Override
  public final AutoValue_Hidden withStatus(boolean status) {
    return new AutoValue_Hidden(status, reason(), by());
  }

}
