/*
 * Dagger factory that builds MenuHeaderPresenterImpl: get() asks each of four providers for a
 * dependency, passes them to the constructor, then runs the members injector on the new instance
 * before returning it. Fields set by that injector, such as eventId, are therefore still unset
 * while the constructor runs. The static create method is the same construction exposed as the
 * Factory interface.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MenuHeaderPresenterImpl_Factory implements Factory<MenuHeaderPresenterImpl> {
  /**
   * Applied after construction in get() to fill injected fields.
   */
  private final MembersInjector<MenuHeaderPresenterImpl> menuHeaderPresenterImplMembersInjector;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<UserAttendeeProvider> userAttendeeProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public MenuHeaderPresenterImpl_Factory(
      MembersInjector<MenuHeaderPresenterImpl> menuHeaderPresenterImplMembersInjector,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    // These are assert statements, checked only when Java assertions are enabled; with them off, a
    // null provider is stored and surfaces as a NullPointerException on the first get().
    assert menuHeaderPresenterImplMembersInjector != null;
    this.menuHeaderPresenterImplMembersInjector = menuHeaderPresenterImplMembersInjector;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert userAttendeeProvider != null;
    this.userAttendeeProvider = userAttendeeProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  @Override
  public MenuHeaderPresenterImpl get() {
    // Every call queries each provider again and constructs a new presenter, so whether
    // dependencies are shared between presenters depends on each provider's own scope.
    return MembersInjectors.injectMembers(
        menuHeaderPresenterImplMembersInjector,
        new MenuHeaderPresenterImpl(
            profileReactiveDatasetProvider.get(),
            userAttendeeProvider.get(),
            flowUtilsProvider.get(),
            appMetadataHelperProvider.get()));
  }

  /**
   * Static equivalent of the constructor, returned as the Factory interface.
   */
  public static Factory<MenuHeaderPresenterImpl> create(
      MembersInjector<MenuHeaderPresenterImpl> menuHeaderPresenterImplMembersInjector,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<UserAttendeeProvider> userAttendeeProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    return new MenuHeaderPresenterImpl_Factory(
        menuHeaderPresenterImplMembersInjector,
        profileReactiveDatasetProvider,
        userAttendeeProvider,
        flowUtilsProvider,
        appMetadataHelperProvider);
  }
}
