/*
 * Supplies the OkHttpClient from SystemModule.provideOkHttpClient to dagger and refuses a null
 * result.
 */
package com.brivivel.android.app.dagger;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final SystemModule module;

  public SystemModule_ProvideOkHttpClientFactory(SystemModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {  
    // Each get calls the module again, so reuse of one client depends on the module itself or an
    // outer scoping wrapper.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(SystemModule module) {  
    return new SystemModule_ProvideOkHttpClientFactory(module);
  }
}
