/*
 * Sets the fragment's presenter field from a Dagger provider, through injectMembers or the static
 * injectPresenter. Each call gets a presenter from the provider, and a null fragment is rejected
 * with NullPointerException.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MentionsFragment_MembersInjector implements MembersInjector<MentionsFragment> {
  private final Provider<MentionAttendeesPresenter> presenterProvider;

  public MentionsFragment_MembersInjector(Provider<MentionAttendeesPresenter> presenterProvider) {  
    // Checked only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MentionsFragment> create(Provider<MentionAttendeesPresenter> presenterProvider) {  
      return new MentionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MentionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(MentionsFragment instance,
      Provider<MentionAttendeesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
