/*
 * Dagger factory for AppMetadataHelper. Each get() builds a new instance from the provider's
 * current Context, with no caching here.
 */
package com.brivivel.android.app.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppMetadataHelper_Factory implements Factory<AppMetadataHelper> {
  private final Provider<Context> contextProvider;

  public AppMetadataHelper_Factory(Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppMetadataHelper get() {
    return new AppMetadataHelper(contextProvider.get());
  }

  public static Factory<AppMetadataHelper> create(Provider<Context> contextProvider) {
    return new AppMetadataHelper_Factory(contextProvider);
  }

  /**
   * Builds the helper directly, without going through the provider.
   */
  public static AppMetadataHelper newAppMetadataHelper(Context context) {
    return new AppMetadataHelper(context);
  }
}
