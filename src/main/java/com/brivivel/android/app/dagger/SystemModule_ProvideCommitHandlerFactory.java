/*
 * Adapts SystemModule.provideCommitHandler to a Dagger Factory, so a component can wrap it or call
 * it on demand.
 */
package com.brivivel.android.app.dagger;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideCommitHandlerFactory implements Factory<Handler> {
  private final SystemModule module;

  public SystemModule_ProvideCommitHandlerFactory(SystemModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {  
    // Asks the module afresh on every get; a null result raises NullPointerException with this
    // message rather than being passed on.
    return Preconditions.checkNotNull(
        module.provideCommitHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(SystemModule module) {  
    return new SystemModule_ProvideCommitHandlerFactory(module);
  }
}
