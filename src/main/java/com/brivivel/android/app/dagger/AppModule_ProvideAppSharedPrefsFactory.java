/*
 * Produces SharedPreferences for injection by passing a Context and the injected app id string to
 * AppModule.provideAppSharedPrefs each time get() is called, and fails with NullPointerException
 * if the module returns null.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppSharedPrefsFactory implements Factory<SharedPreferences> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * Several String bindings exist in this graph, such as the app id, stage id and event ids, so
   * the right one is chosen where this factory is created, not by its type here.
   */
  private final Provider<String> appIdProvider;

  public AppModule_ProvideAppSharedPrefsFactory(
      AppModule module, Provider<Context> contextProvider, Provider<String> appIdProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SharedPreferences get() {
    // Both providers are read on every call, context first and then app id, because Java evaluates
    // arguments left to right.
    return Preconditions.checkNotNull(
        module.provideAppSharedPrefs(contextProvider.get(), appIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, Provider<Context> contextProvider, Provider<String> appIdProvider) {
    return new AppModule_ProvideAppSharedPrefsFactory(module, contextProvider, appIdProvider);
  }
}
