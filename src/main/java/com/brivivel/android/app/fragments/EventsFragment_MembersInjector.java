/*
 * Injects the app id, colors presenter, events presenter, global shared preferences and analytics
 * helper into `EventsFragment` from Dagger providers. `injectMembers` fills all five fields, with
 * one `get()` per provider each time. The static helpers each set a single field.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<ColorsPresenter> colorsPresenterProvider;

  private final Provider<EventsLocalListPresenter> eventsListPresenterProvider;

  /**
   * Supplies the fragment's `globalPrefs` field despite the provider's name.
   */
  private final Provider<SharedPreferences> mGlobalPrefsProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  public EventsFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<ColorsPresenter> colorsPresenterProvider,
      Provider<EventsLocalListPresenter> eventsListPresenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider,
      Provider<KeenHelper> keenHelperProvider) {  
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert colorsPresenterProvider != null;
    this.colorsPresenterProvider = colorsPresenterProvider;
    assert eventsListPresenterProvider != null;
    this.eventsListPresenterProvider = eventsListPresenterProvider;
    assert mGlobalPrefsProvider != null;
    this.mGlobalPrefsProvider = mGlobalPrefsProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
  }

  public static MembersInjector<EventsFragment> create(
      Provider<String> appIdProvider,
      Provider<ColorsPresenter> colorsPresenterProvider,
      Provider<EventsLocalListPresenter> eventsListPresenterProvider,
      Provider<SharedPreferences> mGlobalPrefsProvider,
      Provider<KeenHelper> keenHelperProvider) {
    return new EventsFragment_MembersInjector(appIdProvider, colorsPresenterProvider, eventsListPresenterProvider, mGlobalPrefsProvider, keenHelperProvider);
  }

  @Override
  public void injectMembers(EventsFragment instance) {
    // Fails fast on a null fragment, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order of the providers. A provider that throws leaves the
    // later fields unset.
    instance.appId = appIdProvider.get();
    instance.colorsPresenter = colorsPresenterProvider.get();
    instance.eventsListPresenter = eventsListPresenterProvider.get();
    instance.globalPrefs = mGlobalPrefsProvider.get();
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * The static helpers perform no null check of their own; a null `instance` fails on the field
   * write.
   */
  public static void injectAppId(EventsFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectColorsPresenter(EventsFragment instance, Provider<ColorsPresenter> colorsPresenterProvider) {
    instance.colorsPresenter = colorsPresenterProvider.get();
  }

  public static void injectEventsListPresenter(EventsFragment instance, Provider<EventsLocalListPresenter> eventsListPresenterProvider) {
    instance.eventsListPresenter = eventsListPresenterProvider.get();
  }

  /**
   * Writes the `globalPrefs` field, matching what `injectMembers` does with the same provider.
   */
  public static void injectMGlobalPrefs(EventsFragment instance, Provider<SharedPreferences> mGlobalPrefsProvider) {
    instance.globalPrefs = mGlobalPrefsProvider.get();
  }

  public static void injectKeenHelper(EventsFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }
}
