/*
 * Sets GuideDashboardGridFragment's appConfigs field from a Provider, either through
 * injectMembers, which checks the instance for null, or through the static injectAppConfigs, which
 * does not.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GuideDashboardGridFragment_MembersInjector
    implements MembersInjector<GuideDashboardGridFragment> {
  private final Provider<AppConfigsProvider> appConfigsProvider;

  public GuideDashboardGridFragment_MembersInjector(
      Provider<AppConfigsProvider> appConfigsProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
  }

  public static MembersInjector<GuideDashboardGridFragment> create(
      Provider<AppConfigsProvider> appConfigsProvider) {
    return new GuideDashboardGridFragment_MembersInjector(
        appConfigsProvider);
  }

  @Override
  public void injectMembers(GuideDashboardGridFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called again on every injection.
    instance.appConfigs = appConfigsProvider.get();
  }

  public static void injectAppConfigs(
      GuideDashboardGridFragment instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigs = appConfigsProvider.get();
  }
}
