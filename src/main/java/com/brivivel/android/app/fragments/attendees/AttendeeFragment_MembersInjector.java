/*
 * Fills AttendeeFragment's two injected fields from Dagger providers. injectMembers sets both
 * fields and rejects a null instance; each static helper sets one field and has no null check. A
 * value is fetched from a provider on every call, so whether instances are shared depends on the
 * provider's scope.
 */
package com.brivivel.android.app.fragments.attendees;

import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AttendeeFragment_MembersInjector
    implements MembersInjector<AttendeeFragment> {
  private final Provider<FollowBookmarkController> bookmarkControllerProvider;

  private final Provider<AttendeesPresenter> presenterProvider;

  public AttendeeFragment_MembersInjector(
      Provider<FollowBookmarkController> bookmarkControllerProvider,
      Provider<AttendeesPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider goes unnoticed
    // until get() is called on it.
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendeeFragment> create(
      Provider<FollowBookmarkController> bookmarkControllerProvider,
      Provider<AttendeesPresenter> presenterProvider) {
    return new AttendeeFragment_MembersInjector(
        bookmarkControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AttendeeFragment instance) {
    // A null instance fails at once with a clear message, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookmarkController = bookmarkControllerProvider.get();
    // bookmarkController is set before presenter because of statement order; neither depends on
    // the other here.
    instance.presenter = presenterProvider.get();
  }

  public static void injectBookmarkController(
      AttendeeFragment instance, Provider<FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  public static void injectPresenter(
      AttendeeFragment instance, Provider<AttendeesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
