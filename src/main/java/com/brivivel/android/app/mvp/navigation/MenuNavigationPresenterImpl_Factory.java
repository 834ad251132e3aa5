/*
 * Builds MenuNavigationPresenterImpl instances from seven providers: get() pulls one value from
 * each of the six constructor providers, in the constructor's parameter order, creates the
 * presenter and then passes it to the members injector before returning it. Because each get()
 * constructs a new presenter, every instance also builds its own replaying profile stream in its
 * constructor. The static create method is a plain alternative to calling the constructor.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MenuNavigationPresenterImpl_Factory implements Factory<MenuNavigationPresenterImpl> {
  private final MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector;
  /**
   * Its value may be null; the presenter then hides the back-to-events button.
   */
  private final Provider<String> eventIdProvider;
  private final Provider<EventsProvider> eventsProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<NavigationProvider> navigationProvider;

  public MenuNavigationPresenterImpl_Factory(MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector, Provider<String> eventIdProvider, Provider<EventsProvider> eventsProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<NavigationProvider> navigationProvider) {  
    // Like the other factories, these null checks only run when assertions are enabled, so a null
    // provider would otherwise fail at the first get().
    assert menuNavigationPresenterImplMembersInjector != null;
    this.menuNavigationPresenterImplMembersInjector = menuNavigationPresenterImplMembersInjector;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public MenuNavigationPresenterImpl get() {
    // The eventId, events, settings, metadata, profile dataset and navigation values are passed
    // positionally; eventId is the only String argument, so it must stay first to match the
    // constructor.
    return MembersInjectors.injectMembers(menuNavigationPresenterImplMembersInjector, new MenuNavigationPresenterImpl(eventIdProvider.get(), eventsProvider.get(), appSettingsProvider.get(), appMetadataHelperProvider.get(), profileReactiveDatasetProvider.get(), navigationProvider.get()));
  }

  /**
   * Returns the same object the constructor would build, typed as the Factory interface.
   */
  public static Factory<MenuNavigationPresenterImpl> create(MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector, Provider<String> eventIdProvider, Provider<EventsProvider> eventsProvider, Provider<AppSettingsProvider> appSettingsProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<NavigationProvider> navigationProvider) {  
    return new MenuNavigationPresenterImpl_Factory(menuNavigationPresenterImplMembersInjector, eventIdProvider, eventsProvider, appSettingsProvider, appMetadataHelperProvider, profileReactiveDatasetProvider, navigationProvider);
  }
}
