/*
 * Wraps FlavorAppStageModule.provideContentDispatcher as a Factory so the dispatcher can be
 * requested through the injection graph, with a null check on the result.
 */
package com.brivivel.android.app.dagger;

import com.brivivel.android.app.ui.navigation.ContentDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavorAppStageModule_ProvideContentDispatcherFactory
    implements Factory<ContentDispatcher> {
  private final FlavorAppStageModule module;

  public FlavorAppStageModule_ProvideContentDispatcherFactory(FlavorAppStageModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContentDispatcher get() {
    // The module is called on every get(), and it constructs a new BuilderAppContentDispatcher
    // each time, so repeated calls return distinct instances.
    return Preconditions.checkNotNull(
        module.provideContentDispatcher(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentDispatcher> create(FlavorAppStageModule module) {
    return new FlavorAppStageModule_ProvideContentDispatcherFactory(module);
  }
}
