/*
 * Dagger factory that supplies the profile reload epic by calling the module's reload with an
 * RpcApi taken from its provider.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfile_EpicsModule_ReloadFactory implements Factory<GlobalAppEpic> {
    private final UserProfile.EpicsModule module;
    private final Provider<RpcApi> rpcApiProvider;
  
    public UserProfile_EpicsModule_ReloadFactory(UserProfile.EpicsModule module, Provider<RpcApi> rpcApiProvider  ) { 
        this.module = module;
        this.rpcApiProvider = rpcApiProvider;
    }

    @Override public GlobalAppEpic get() {  
        // Each get asks the provider again and builds a new epic. A null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.reload(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper equivalent to calling the constructor.
     */
    public static Factory<GlobalAppEpic> create(UserProfile.EpicsModule module, Provider<RpcApi> rpcApiProvider) {  
        return new UserProfile_EpicsModule_ReloadFactory(module, rpcApiProvider);
    }
}
