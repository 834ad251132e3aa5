/*
 * Injects the RequestDemoFragment's presenter and colours cursor from Dagger providers.
 * injectMembers rejects a null fragment, then takes one value from each provider and writes it
 * into the fragment's fields, while the static methods set a single field each. The fragment reads
 * the colours cursor in onViewCreated and the presenter from onStart, so injection has to come
 * before those.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.help.RequestDemoPresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestDemoFragment_MembersInjector implements MembersInjector<RequestDemoFragment> {
  private final Provider<RequestDemoPresenter> demoPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public RequestDemoFragment_MembersInjector(
      Provider<RequestDemoPresenter> demoPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // These checks are Java asserts and run only when assertions are enabled.
    assert demoPresenterProvider != null;
    this.demoPresenterProvider = demoPresenterProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  public static MembersInjector<RequestDemoFragment> create(
      Provider<RequestDemoPresenter> demoPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    return new RequestDemoFragment_MembersInjector(demoPresenterProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(RequestDemoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so whether fragments share a presenter depends on
    // the provider's scope.
    instance.presenter = demoPresenterProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  public static void injectDemoPresenter(
      RequestDemoFragment instance, Provider<RequestDemoPresenter> demoPresenterProvider) {
    instance.presenter = demoPresenterProvider.get();
  }

  public static void injectColorsCursor(
      RequestDemoFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
