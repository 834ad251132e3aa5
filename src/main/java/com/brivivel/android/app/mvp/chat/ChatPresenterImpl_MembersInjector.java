/*
 * Sets ChatPresenterImpl's eventId field from a String provider once the object exists.
 * injectMembers rejects a null instance, while the static injectEventId makes the same assignment
 * without that check.
 */
package com.brivivel.android.app.mvp.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenterImpl_MembersInjector
    implements MembersInjector<ChatPresenterImpl> {
  private final Provider<String> eventIdProvider;

  public ChatPresenterImpl_MembersInjector(Provider<String> eventIdProvider) {  
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
  }

  public static MembersInjector<ChatPresenterImpl> create(Provider<String> eventIdProvider) {
    return new ChatPresenterImpl_MembersInjector(eventIdProvider);
  }

  @Override
  public void injectMembers(ChatPresenterImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Reads the provider on every call; a null result leaves eventId null, and the presenter then
    // skips fetching the opponent.
    instance.eventId = eventIdProvider.get();
  }
  
  public static void injectEventId(ChatPresenterImpl instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }
}
