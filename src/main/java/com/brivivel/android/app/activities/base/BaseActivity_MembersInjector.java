/*
 * Dagger members injector for BaseActivity, which fills the event id and the app metadata helper
 * from their providers. create builds the injector. injectMembers copies one value from each
 * provider into the activity's public fields, so it has to run before BaseActivity's lifecycle
 * reads them.
 */
package com.brivivel.android.app.activities.base;

import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<String> eventIdProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {  
    // Java assertions only run when they are enabled, so these checks are usually skipped at
    // runtime.
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;  
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<String> eventIdProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    return new BaseActivity_MembersInjector(
        eventIdProvider, mAppMetadataHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected explicitly instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventId = eventIdProvider.get();
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
  }
}
