/*
 * Provides the metaEpic for injection. get calls AppReductorModule.metaEpic again on each call,
 * and create and proxyMetaEpic offer the same construction statically or against a given module
 * instance.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppReductorModule_MetaEpicFactory implements Factory<GlobalAppEpic> {
  private final AppReductorModule module;

  public AppReductorModule_MetaEpicFactory(AppReductorModule module) {
    this.module = module;
  }

  @Override
  public GlobalAppEpic get() {
    // Rejects a null epic from the module with this message.
    return Preconditions.checkNotNull(module.metaEpic(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(AppReductorModule module) {
    return new AppReductorModule_MetaEpicFactory(module);
  }

  /** Proxies {@link AppReductorModule#metaEpic()}. */
  public static GlobalAppEpic proxyMetaEpic(AppReductorModule instance) {
    return instance.metaEpic();
  }
}
