/*
 * Fills the presenter's package-visible eventId field from a String provider; injectMembers
 * rejects a null instance with a NullPointerException, while the static injectEventId sets the
 * field without that check.
 */
package com.brivivel.android.app.mvp.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationListPresenterImpl_MembersInjector
        implements MembersInjector<ConversationListPresenterImpl> {
  private final Provider<String> eventIdProvider;

  public ConversationListPresenterImpl_MembersInjector(Provider<String> eventIdProvider) {
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
  }

  public static MembersInjector<ConversationListPresenterImpl> create(Provider<String> eventIdProvider) {
    return new ConversationListPresenterImpl_MembersInjector(eventIdProvider);
  }

  @Override
  public void injectMembers(ConversationListPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read on each injection, so a null value leaves event-based conversation
    // creation disabled.
    instance.eventId = eventIdProvider.get();
  }

  public static void injectEventId(ConversationListPresenterImpl instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }
}
