/*
 * Attendee-list view state whose withLoading returns a copy with loading replaced. hasData,
 * loadingMore, lastFailedRequest, selection and error are carried over unchanged.
 */
package com.brivivel.android.app.data.reductor;

final class AutoValue_Attendees_ViewState extends $AutoValue_Attendees_ViewState {

  AutoValue_Attendees_ViewState(
      boolean hasData,
      boolean loading,
      boolean loadingMore,
      long lastFailedRequest,
      Attendees.Selection selection,
      Throwable error) {
    super(hasData, loading, loadingMore, lastFailedRequest, selection, error);
  }

  @Override
  public final Attendees.ViewState withLoading(boolean loading) {
    return new AutoValue_Attendees_ViewState(hasData(), loading, loadingMore(), lastFailedRequest(), selection(), error());
  }

}
