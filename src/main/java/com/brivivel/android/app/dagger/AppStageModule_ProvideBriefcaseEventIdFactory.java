/*
 * Assembles the briefcase event id string from three injected values, the stage id, the app id and
 * the isSingle flag, by forwarding them to AppStageModule.provideBriefcaseEventId on each get(). A
 * null result is rejected.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvideBriefcaseEventIdFactory implements Factory<String> {
  private final AppStageModule module;
  /**
   * The two String providers share a type, so only their position in the constructor tells them
   * apart; swapping those arguments at creation would still compile but would pass the app id as
   * the stage id.
   */
  private final Provider<String> appStageIdProvider;
  private final Provider<String> appIdProvider;
  private final Provider<Boolean> isSingleProvider;

  public AppStageModule_ProvideBriefcaseEventIdFactory(
      AppStageModule module,
      Provider<String> appStageIdProvider,
      Provider<String> appIdProvider,
      Provider<Boolean> isSingleProvider) {
    assert module != null;
    this.module = module;
    assert appStageIdProvider != null;
    this.appStageIdProvider = appStageIdProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
  }

  @Override
  public String get() {
    // Arguments reach the module in the order stage id, app id, isSingle, matching the field and
    // constructor order; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideBriefcaseEventId(
            appStageIdProvider.get(), appIdProvider.get(), isSingleProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      AppStageModule module,
      Provider<String> appStageIdProvider,
      Provider<String> appIdProvider,
      Provider<Boolean> isSingleProvider) {
    return new AppStageModule_ProvideBriefcaseEventIdFactory(
        module, appStageIdProvider, appIdProvider, isSingleProvider);
  }
}
