/*
 * Adapts SystemModule.provideJacksonObjectMapper to a Dagger Factory; DaggerSystemComponent wraps
 * it in DoubleCheck so one mapper is reused.
 */
package com.brivivel.android.app.dagger;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideJacksonObjectMapperFactory implements Factory<ObjectMapper> {
  private final SystemModule module;

  public SystemModule_ProvideJacksonObjectMapperFactory(SystemModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ObjectMapper get() {  
    // Without that caching, each get builds a new mapper through JsonUtils; a null from the module
    // throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(
        module.provideJacksonObjectMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObjectMapper> create(SystemModule module) {  
    return new SystemModule_ProvideJacksonObjectMapperFactory(module);
  }
}
