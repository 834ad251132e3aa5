/*
 * App-settings view state whose withLoading returns a copy with loading replaced and hasData kept.
 */
package com.brivivel.android.app.data.reductor;

final class AutoValue_AppSettings_ViewState extends $AutoValue_AppSettings_ViewState {

  AutoValue_AppSettings_ViewState(
      boolean hasData,
      boolean loading) {
    super(hasData, loading);
  }

  @Override
  public final AppSettings.ViewState withLoading(boolean loading) {
    return new AutoValue_AppSettings_ViewState(hasData(), loading);
  }

}
