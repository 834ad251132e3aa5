/*
 * Returns the event id string from AppStageModule.provideEventId, fed by the isSingle flag and the
 * app id, both read from their providers on each get().
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStageModule_ProvideEventIdFactory implements Factory<String> {
  private final AppStageModule module;
  private final Provider<Boolean> isSingleProvider;
  private final Provider<String> appIdProvider;

  public AppStageModule_ProvideEventIdFactory(
      AppStageModule module, Provider<Boolean> isSingleProvider, Provider<String> appIdProvider) {
    assert module != null;
    this.module = module;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public String get() {
    // There is no null check here, unlike the sibling factories, so whatever the module returns,
    // including null, reaches the injection site; the flag is passed before the app id.
    return module.provideEventId(isSingleProvider.get(), appIdProvider.get());
  }

  public static Factory<String> create(
      AppStageModule module, Provider<Boolean> isSingleProvider, Provider<String> appIdProvider) {
    return new AppStageModule_ProvideEventIdFactory(module, isSingleProvider, appIdProvider);
  }
}
