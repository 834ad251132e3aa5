/*
 * Concrete view state that passes a checkAccess flag to its superclass; withCheckAccess returns a
 * new instance with the given flag rather than changing this one.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_AccessSettings_ViewState extends $AutoValue_AccessSettings_ViewState {

  AutoValue_AccessSettings_ViewState(
      boolean checkAccess) {
    super(checkAccess);
  }

  @Override
  final AccessSettings.ViewState withCheckAccess(boolean checkAccess) {
    return new AutoValue_AccessSettings_ViewState(checkAccess);
  }

}
