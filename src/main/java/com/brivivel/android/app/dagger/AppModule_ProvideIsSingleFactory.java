/*
 * Yields the boxed Boolean flag from AppModule.provideIsSingle, computed from an AppMetadataHelper
 * that is pulled from its provider on each get().
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideIsSingleFactory implements Factory<Boolean> {
  private final AppModule module;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public AppModule_ProvideIsSingleFactory(
      AppModule module, Provider<AppMetadataHelper> appMetadataHelperProvider) {
    assert module != null;
    this.module = module;
    assert appMetadataHelperProvider != null;
    // Assertions run only when enabled at runtime, so normally a null provider is accepted here
    // and surfaces as a NullPointerException at the first get().
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  @Override
  public Boolean get() {
    // A null Boolean from the module throws here instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideIsSingle(appMetadataHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      AppModule module, Provider<AppMetadataHelper> appMetadataHelperProvider) {
    return new AppModule_ProvideIsSingleFactory(module, appMetadataHelperProvider);
  }
}
