/*
 * Derives the stage id string from the app id by calling AppStageModule.provideAppStageId with the
 * value from appIdProvider on every get().
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvideAppStageIdFactory implements Factory<String> {
  private final AppStageModule module;
  private final Provider<String> appIdProvider;

  public AppStageModule_ProvideAppStageIdFactory(
      AppStageModule module, Provider<String> appIdProvider) {
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public String get() {
    // The app id is fetched before the module is called, so a failing app id provider fails first;
    // a null result from the module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideAppStageId(appIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppStageModule module, Provider<String> appIdProvider) {
    return new AppStageModule_ProvideAppStageIdFactory(module, appIdProvider);
  }
}
