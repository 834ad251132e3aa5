/*
 * Dagger factory that supplies the epic wiping the cached profile after RPC errors, by calling the
 * module's errorProfile with a persister from its provider.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfile_EpicsModule_ErrorProfileFactory implements Factory<GlobalAppEpic> {
    private final UserProfile.EpicsModule module;
    private final Provider<Persister> persisterProvider;
  
    public UserProfile_EpicsModule_ErrorProfileFactory(UserProfile.EpicsModule module, Provider<Persister> persisterProvider  ) { 
        this.module = module;
        this.persisterProvider = persisterProvider;
    }

    @Override public GlobalAppEpic get() {  
        // Each get asks the provider again and builds a new epic. A null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.errorProfile(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static helper equivalent to calling the constructor.
     */
    public static Factory<GlobalAppEpic> create(UserProfile.EpicsModule module, Provider<Persister> persisterProvider) {  
        return new UserProfile_EpicsModule_ErrorProfileFactory(module, persisterProvider);
    }
}
