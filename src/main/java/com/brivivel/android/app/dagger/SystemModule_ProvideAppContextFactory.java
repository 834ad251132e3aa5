/*
 * Supplies the Context from SystemModule.provideAppContext to dagger and refuses a null result.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideAppContextFactory implements Factory<Context> {
  private final SystemModule module;

  public SystemModule_ProvideAppContextFactory(SystemModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    // The module is called on every get, and a null return becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(SystemModule module) {  
    return new SystemModule_ProvideAppContextFactory(module);
  }
}
