/*
 * Fills the two injected fields of AccessCodeFragment, appSettingsProvider and accessCursor, from
 * the providers given to the constructor. injectMembers sets both and refuses a null fragment. The
 * two static methods each set one field from a provider passed in directly.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccessCodeFragment_MembersInjector implements MembersInjector<AccessCodeFragment> {
  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursrorProvider;

  public AccessCodeFragment_MembersInjector(Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursrorProvider) {
    // These asserts catch null providers only when Java assertions are enabled; otherwise a null
    // provider fails at its first get.
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert accessCursrorProvider != null;
    this.accessCursrorProvider = accessCursrorProvider;
  }

  public static MembersInjector<AccessCodeFragment> create(
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursrorProvider) {
    return new AccessCodeFragment_MembersInjector(appSettingsProvider, accessCursrorProvider);
  }

  @Override
  public void injectMembers(AccessCodeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether two fragments share an instance depends on how
    // each provider is scoped.
    instance.appSettingsProvider = appSettingsProvider.get();
    instance.accessCursor = accessCursrorProvider.get();
  }

  public static void injectAppSettingsProvider(AccessCodeFragment instance,
      Provider<AppSettingsProvider> appSettingsProvider) {
    instance.appSettingsProvider = appSettingsProvider.get();
  }

  public static void injectAccessCursror(AccessCodeFragment instance,
      Provider<Cursor<AccessSettings.State>> accessCursrorProvider) {
    instance.accessCursor = accessCursrorProvider.get();
  }
}
