/*
 * Builds FeaturePresenterImpl instances for dependency injection: each get() takes the colors
 * cursor from its provider, constructs a new presenter and runs member injection on it before
 * returning it; create only wraps the constructor.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeaturePresenterImpl_Factory implements Factory<FeaturePresenterImpl> {
  /**
   * Applies field and method injection after construction.
   */
  private final MembersInjector<FeaturePresenterImpl> featurePresenterImplMembersInjector;
  /**
   * Queried again on every get() call.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  public FeaturePresenterImpl_Factory(
      MembersInjector<FeaturePresenterImpl> featurePresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert featurePresenterImplMembersInjector != null;
    this.featurePresenterImplMembersInjector = featurePresenterImplMembersInjector;
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
  }

  @Override
  public FeaturePresenterImpl get() {
    return MembersInjectors
        .injectMembers(
            featurePresenterImplMembersInjector,
            new FeaturePresenterImpl(appColorsProvider.get()));
  }

  public static Factory<FeaturePresenterImpl> create(
      MembersInjector<FeaturePresenterImpl> featurePresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    return new FeaturePresenterImpl_Factory(featurePresenterImplMembersInjector, appColorsProvider);
  }
}
