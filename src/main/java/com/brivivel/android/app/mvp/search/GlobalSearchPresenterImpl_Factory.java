/*
 * Dagger factory that builds GlobalSearchPresenterImpl: get() draws an RpcApi and three reductor
 * Cursors (colors, hub settings, app config state) from its providers, constructs the presenter,
 * then hands it to the members injector and returns the injected instance. Constructor arguments
 * are available before field injection runs.
 */
package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GlobalSearchPresenterImpl_Factory implements Factory<GlobalSearchPresenterImpl> {
  private final MembersInjector<GlobalSearchPresenterImpl> globalSearchPresenterImplMembersInjector;

  private final Provider<RpcApi> rpcApiProvider;

  /**
   * Cursor providers are queried on each get(), so every new presenter holds whatever Cursor
   * instance its provider yields at that moment.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  public GlobalSearchPresenterImpl_Factory(
      MembersInjector<GlobalSearchPresenterImpl> globalSearchPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider) {
    // Null checks here are assert statements that run only with assertions enabled; with them off,
    // a null provider shows up later as a NullPointerException in get().
    assert globalSearchPresenterImplMembersInjector != null;
    this.globalSearchPresenterImplMembersInjector = globalSearchPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert configCursorProvider != null;
    this.configCursorProvider = configCursorProvider;
  }

  @Override
  public GlobalSearchPresenterImpl get() {
    // Argument order must match the presenter's constructor: api, colors cursor, hub settings
    // cursor, config cursor; each get() constructs a fresh presenter.
    return MembersInjectors.injectMembers(
        globalSearchPresenterImplMembersInjector,
        new GlobalSearchPresenterImpl(
            rpcApiProvider.get(),
            colorsCursorProvider.get(),
            hubSettingsCursorProvider.get(),
            configCursorProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<GlobalSearchPresenterImpl> create(
      MembersInjector<GlobalSearchPresenterImpl> globalSearchPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider) {
    return new GlobalSearchPresenterImpl_Factory(
        globalSearchPresenterImplMembersInjector,
        rpcApiProvider,
        colorsCursorProvider,
        hubSettingsCursorProvider,
        configCursorProvider);
  }
}
