/*
 * Builds a NotificationsPresenterImpl for dependency injection. Each get() call fetches the five
 * collaborators from their providers in constructor order, constructs a new presenter, and then
 * runs the members injector on it before returning it.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.FlowUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationsPresenterImpl_Factory implements Factory<NotificationsPresenterImpl> {
  /**
   * Applied after construction, so any injected fields are filled in on top of the constructor
   * arguments.
   */
  private final MembersInjector<NotificationsPresenterImpl> notificationsPresenterImplMembersInjector;

  /**
   * The five providers are read in the same order as the constructor parameters.
   */
  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<NotificationsReactiveDataset> notificationsDatasetProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<ChatReactiveDataset> chatDatasetProvider;

  public NotificationsPresenterImpl_Factory(
      MembersInjector<NotificationsPresenterImpl> notificationsPresenterImplMembersInjector,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsDatasetProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<ChatReactiveDataset> chatDatasetProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as it is.
    assert notificationsPresenterImplMembersInjector != null;
    this.notificationsPresenterImplMembersInjector = notificationsPresenterImplMembersInjector;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert notificationsDatasetProvider != null;
    this.notificationsDatasetProvider = notificationsDatasetProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert chatDatasetProvider != null;
    this.chatDatasetProvider = chatDatasetProvider;
  }

  @Override
  public NotificationsPresenterImpl get() {
    return MembersInjectors.injectMembers(
        notificationsPresenterImplMembersInjector,
        new NotificationsPresenterImpl(
            flowUtilsProvider.get(),
            briefcaseHelperProvider.get(),
            notificationsDatasetProvider.get(),
            profileDatasetProvider.get(),
            chatDatasetProvider.get()));
  }

  /**
   * Static entry point that is equivalent to calling the constructor with the same six arguments.
   */
  public static Factory<NotificationsPresenterImpl> create(
      MembersInjector<NotificationsPresenterImpl> notificationsPresenterImplMembersInjector,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsDatasetProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<ChatReactiveDataset> chatDatasetProvider) {
    return new NotificationsPresenterImpl_Factory(
        notificationsPresenterImplMembersInjector,
        flowUtilsProvider,
        briefcaseHelperProvider,
        notificationsDatasetProvider,
        profileDatasetProvider,
        chatDatasetProvider);
  }
}
