/*
 * Fills ChatFragment's presenter field from a Provider, either through the Dagger MembersInjector
 * interface or through the static injectPresenter helper.
 */
package com.brivivel.android.app.fragments.chat;

import com.brivivel.android.app.mvp.chat.ChatPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatFragment_MembersInjector
    implements MembersInjector<ChatFragment> {
  private final Provider<ChatPresenter> presenterProvider;

  public ChatFragment_MembersInjector(
      Provider<ChatPresenter> presenterProvider) {
    // The assert only checks when assertions are enabled, so otherwise a null provider fails
    // later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ChatPresenter> presenterProvider) {
    return new ChatFragment_MembersInjector(
        presenterProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ChatFragment instance, Provider<ChatPresenter> presenterProvider) {
    // Unlike injectMembers, this does not check for a null instance, so a null instance fails on
    // the field write with a NullPointerException.
    instance.presenter = presenterProvider.get();
  }
}
