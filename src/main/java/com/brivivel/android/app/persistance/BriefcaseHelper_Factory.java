/*
 * Dagger factory that creates a BriefcaseHelper from three providers. Unlike the persister
 * factories it has no members injector, so get() only resolves the cursor, dispatcher and metadata
 * helper and calls the constructor. The factory itself builds a new instance on every get().
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BriefcaseHelper_Factory implements Factory<BriefcaseHelper> {
  private final Provider<Cursor<Briefcases.State>> briefcaseCursorProvider;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  public BriefcaseHelper_Factory(
      Provider<Cursor<Briefcases.State>> briefcaseCursorProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    // Checked only with JVM assertions enabled; otherwise a null provider fails inside get().
    assert briefcaseCursorProvider != null;
    this.briefcaseCursorProvider = briefcaseCursorProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
  }

  @Override
  public BriefcaseHelper get() {
    return new BriefcaseHelper(
        briefcaseCursorProvider.get(),
        dispatcherProvider.get(),
        appMetadataHelperProvider.get());
  }

  /**
   * Static equivalent of the constructor, with no further validation.
   */
  public static Factory<BriefcaseHelper> create(
      Provider<Cursor<Briefcases.State>> briefcaseCursorProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider) {
    return new BriefcaseHelper_Factory(
        briefcaseCursorProvider, dispatcherProvider, appMetadataHelperProvider);
  }
}
