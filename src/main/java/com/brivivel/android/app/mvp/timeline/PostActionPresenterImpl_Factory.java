/*
 * Builds PostActionPresenterImpl instances for Dagger. The constructor only stores the members
 * injector and four providers, so nothing is resolved until get() is called. get() takes a value
 * from each provider, calls the package-private presenter constructor, and then runs the members
 * injector on the new object. Each call to get() therefore returns a separate presenter.
 */
package com.brivivel.android.app.mvp.timeline;

import android.content.Context;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PostActionPresenterImpl_Factory implements Factory<PostActionPresenterImpl> {
  /**
   * Applied after construction to fill any injectable fields or methods of the presenter.
   */
  private final MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<AppMetadataHelper> metadataHelperProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  public PostActionPresenterImpl_Factory(
      MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider) {
    // These asserts run only when JVM assertions are enabled; without them a null provider is
    // stored and get() throws a NullPointerException on it later.
    assert postActionPresenterImplMembersInjector != null;
    this.postActionPresenterImplMembersInjector = postActionPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert metadataHelperProvider != null;
    this.metadataHelperProvider = metadataHelperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
  }

  @Override
  public PostActionPresenterImpl get() {
    // Constructor arguments are resolved in declared order: context, API, metadata helper,
    // briefcase helper.
    return MembersInjectors.injectMembers(
        postActionPresenterImplMembersInjector,
        new PostActionPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            metadataHelperProvider.get(),
            briefcaseHelperProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as its Factory
   * interface.
   */
  public static Factory<PostActionPresenterImpl> create(
      MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider) {
    return new PostActionPresenterImpl_Factory(postActionPresenterImplMembersInjector, contextProvider, rpcApiProvider, metadataHelperProvider, briefcaseHelperProvider);
  }
}
