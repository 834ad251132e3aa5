/*
 * Dagger factory that supplies the GlobalAppEpic built by
 * AppearanceSettings.AppearanceEpics.restoreFromCacheAppearance from a Context. get() takes the
 * Context from its provider on each call and passes it to the module. A null result is turned into
 * a NullPointerException with the given message. create() wraps the module and provider, and the
 * static proxy invokes the module method without the null check.
 */
package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory implements Factory<GlobalAppEpic> {
  private final AppearanceSettings.AppearanceEpics module;
  private final Provider<Context> contextProvider;

  public AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory(
      AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // Because checkNotNull wraps the call, a module that returns null fails here rather than
    // later, where the epic is used.
    return Preconditions.checkNotNull(
        module.restoreFromCacheAppearance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      AppearanceSettings.AppearanceEpics module, Provider<Context> contextProvider) {
    return new AppearanceSettings_AppearanceEpics_RestoreFromCacheAppearanceFactory(module, contextProvider);
  }

  /** Proxies {@link AppearanceSettings.AppearanceEpics#restoreFromCacheAppearance(Context)}. */
  public static GlobalAppEpic proxyRestoreFromCacheAppearance(AppearanceSettings.AppearanceEpics instance, Context context) {
    return instance.restoreFromCacheAppearance(context);
  }
}
