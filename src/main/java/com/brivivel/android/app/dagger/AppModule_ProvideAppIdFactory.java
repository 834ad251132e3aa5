/*
 * Supplies the app id string to the injection graph by calling AppModule.provideAppId on every
 * get() and rejecting a null result.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppIdFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideAppIdFactory(AppModule module) {
    // Assert checks run only with JVM assertions enabled; otherwise a null module is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideAppId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_ProvideAppIdFactory(module);
  }

  /** Proxies {@link AppModule#provideAppId()}. */
  public static String proxyProvideAppId(AppModule instance) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideAppId();
  }
}
