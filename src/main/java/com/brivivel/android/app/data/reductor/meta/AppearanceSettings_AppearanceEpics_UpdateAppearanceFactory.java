/*
 * Dagger factory that supplies the GlobalAppEpic built by
 * AppearanceSettings.AppearanceEpics.updateAppearance. Each get() reads a Context from its
 * provider and hands it to the module. A null result fails at once with a NullPointerException
 * carrying the given message. The static proxy calls the same module method directly and does not
 * check for null.
 */
package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory implements Factory<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;
  private final Provider<Context> contextProvider;

  public AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory(
      AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // The Context is fetched per call rather than kept, so this factory holds only the module and
    // the provider.
    return Preconditions.checkNotNull(
        module.updateAppearance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    return new AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory(module, contextProvider);
  }

  /** Proxies {@link AppearanceSettings.AppearanceEpics#updateAppearance(Context)}. */
  public static GlobalAppEpic proxyUpdateAppearance(AppearanceSettings.AppearanceEpics instance, Context context) {
    return instance.updateAppearance(context);
  }
}
