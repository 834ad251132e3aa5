/*
 * Implements SystemComponent by turning each SystemModule method into a provider once, at
 * construction, and serving each getter from its provider. The ObjectMapper, commit Handler and
 * OkHttpClient providers are wrapped in DoubleCheck, so each is built on first request and then
 * reused for the life of this component. The Context provider is not wrapped and needs no cache,
 * because the module returns its stored field each time.
 */
package com.brivivel.android.app.dagger.components;

import android.content.Context;
import android.os.Handler;

import com.brivivel.android.app.dagger.SystemModule;
import com.brivivel.android.app.dagger.SystemModule_ProvideAppContextFactory;
import com.brivivel.android.app.dagger.SystemModule_ProvideCommitHandlerFactory;
import com.brivivel.android.app.dagger.SystemModule_ProvideJacksonObjectMapperFactory;
import com.brivivel.android.app.dagger.SystemModule_ProvideOkHttpClientFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerSystemComponent implements SystemComponent {
  private Provider<ObjectMapper> provideJacksonObjectMapperProvider;
  private Provider<Context> provideAppContextProvider;
  private Provider<Handler> provideCommitHandlerProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private DaggerSystemComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideJacksonObjectMapperProvider = DoubleCheck.provider(SystemModule_ProvideJacksonObjectMapperFactory.create(builder.systemModule));
    this.provideAppContextProvider = SystemModule_ProvideAppContextFactory.create(builder.systemModule);
    // For example, calling getCommitHandler twice starts one HandlerThread and returns the same
    // Handler both times, since DoubleCheck keeps the first result.
    this.provideCommitHandlerProvider = DoubleCheck.provider(SystemModule_ProvideCommitHandlerFactory.create(builder.systemModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(SystemModule_ProvideOkHttpClientFactory.create(builder.systemModule));
  }

  @Override
  public ObjectMapper getObjectMapper() {  
    // The first call builds the mapper through JsonUtils; later calls return that same instance.
    return provideJacksonObjectMapperProvider.get();
  }

  @Override
  public Context getAppContext() {  
    return provideAppContextProvider.get();
  }

  @Override
  public Handler getCommitHandler() {  
    return provideCommitHandlerProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {  
    return provideOkHttpClientProvider.get();
  }

  public static final class Builder {
    private SystemModule systemModule;
  
    private Builder() {  
    }
  
    public SystemComponent build() {  
      // Throws IllegalStateException if the module was not supplied; there is no default module.
      if (systemModule == null) {
        throw new IllegalStateException(SystemModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemComponent(this);
    }
  
    public Builder systemModule(SystemModule systemModule) {  
      // Null is rejected here with NullPointerException.
      this.systemModule = Preconditions.checkNotNull(systemModule);
      return this;
    }
  }
}
