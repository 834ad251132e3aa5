/*
 * Injects the `UserAttendeeProvider` into `ContactScanFragment` from a Dagger `Provider`. A fresh
 * `get()` is requested on each injection.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.providers.datasets.UserAttendeeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactScanFragment_MembersInjector implements MembersInjector<ContactScanFragment> {
  private final Provider<UserAttendeeProvider> attendeeProvider;

  public ContactScanFragment_MembersInjector(Provider<UserAttendeeProvider> attendeeProvider) {  
    assert attendeeProvider != null;
    this.attendeeProvider = attendeeProvider;
  }

  public static MembersInjector<ContactScanFragment> create(Provider<UserAttendeeProvider> attendeeProvider) {
    return new ContactScanFragment_MembersInjector(attendeeProvider);
  }

  @Override
  public void injectMembers(ContactScanFragment instance) {
    // Unlike the static helper below, this entry point rejects a null fragment with an explicit
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.attendeeProvider = attendeeProvider.get();
  }

  public static void injectUserAttendeeProvider(ContactScanFragment instance, Provider<UserAttendeeProvider> attendeeProvider) {
    instance.attendeeProvider = attendeeProvider.get();
  }
}
