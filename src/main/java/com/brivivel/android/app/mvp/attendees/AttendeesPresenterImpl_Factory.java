/*
 * Dagger Factory that builds a new AttendeesPresenterImpl on each get() call from the attendees
 * provider, flow utilities, bookmark controller and settings provider, then runs the members
 * injector on it. The constructor only stores the five collaborators; no provider is queried until
 * get().
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AttendeesPresenterImpl_Factory implements Factory<AttendeesPresenterImpl> {
  private final MembersInjector<AttendeesPresenterImpl> attendeesPresenterImplMembersInjector;

  private final Provider<AttendeesProvider> attendeesProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<FollowBookmarkController> bookmarkControllerProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  public AttendeesPresenterImpl_Factory(
      MembersInjector<AttendeesPresenterImpl> attendeesPresenterImplMembersInjector,
      Provider<AttendeesProvider> attendeesProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider,
      Provider<AppSettingsProvider> appSettingsProvider) {
    // These null checks run only with assertions enabled; otherwise a null is stored unchecked.
    assert attendeesPresenterImplMembersInjector != null;
    this.attendeesPresenterImplMembersInjector = attendeesPresenterImplMembersInjector;
    assert attendeesProvider != null;
    this.attendeesProvider = attendeesProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public AttendeesPresenterImpl get() {
    // Each call creates a separate presenter, so sorting options and subscriptions are never
    // shared between presenters obtained here.
    return MembersInjectors.injectMembers(
        attendeesPresenterImplMembersInjector,
        new AttendeesPresenterImpl(
            attendeesProvider.get(),
            flowUtilsProvider.get(),
            bookmarkControllerProvider.get(),
            appSettingsProvider.get()));
  }

  /**
   * Static entry point that wraps its arguments in a new factory.
   */
  public static Factory<AttendeesPresenterImpl> create(
      MembersInjector<AttendeesPresenterImpl> attendeesPresenterImplMembersInjector,
      Provider<AttendeesProvider> attendeesProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider,
      Provider<AppSettingsProvider> appSettingsProvider) {
    return new AttendeesPresenterImpl_Factory(
        attendeesPresenterImplMembersInjector,
        attendeesProvider,
        flowUtilsProvider,
        bookmarkControllerProvider,
        appSettingsProvider);
  }
}
