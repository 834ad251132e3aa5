/*
 * Produces the stage-level SharedPreferences by calling AppStageModule.providePreferences with a
 * Context and the app id, both read from providers each time get() runs, and throws
 * NullPointerException if the module yields null. It takes the same inputs as the AppModule
 * preferences factory but delegates to a different module.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final AppStageModule module;
  private final Provider<Context> contextProvider;
  private final Provider<String> appIdProvider;

  public AppStageModule_ProvidePreferencesFactory(
      AppStageModule module, Provider<Context> contextProvider, Provider<String> appIdProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is resolved before the app id because Java evaluates arguments left to right; a
    // null result raises the message below.
    return Preconditions.checkNotNull(
        module.providePreferences(contextProvider.get(), appIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppStageModule module, Provider<Context> contextProvider, Provider<String> appIdProvider) {
    return new AppStageModule_ProvidePreferencesFactory(module, contextProvider, appIdProvider);
  }
}
