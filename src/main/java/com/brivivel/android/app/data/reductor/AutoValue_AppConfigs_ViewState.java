/*
 * App-config view state whose withLoading returns a new instance that replaces only the loading
 * flag and keeps hasData and lastNotModifiedCheck.
 */
package com.brivivel.android.app.data.reductor;

final class AutoValue_AppConfigs_ViewState extends $AutoValue_AppConfigs_ViewState {

  AutoValue_AppConfigs_ViewState(
      boolean hasData,
      boolean loading,
      long lastNotModifiedCheck) {
    super(hasData, loading, lastNotModifiedCheck);
  }

  @Override
  public final AppConfigs.ViewState withLoading(boolean loading) {
    return new AutoValue_AppConfigs_ViewState(hasData(), loading, lastNotModifiedCheck());
  }

}
