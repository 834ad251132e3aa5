/*
 * Dagger members injector that fills ConversationsFragment's presenter field from a provider. The
 * instance method rejects a null fragment and assigns the field, and the static helper assigns it
 * without that check. Each call asks the provider again, so whether fragments share one presenter
 * depends on the provider's scope.
 */
package com.brivivel.android.app.fragments.chat;

import com.brivivel.android.app.mvp.chat.ConversationListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsFragment_MembersInjector
    implements MembersInjector<ConversationsFragment> {
  private final Provider<ConversationListPresenter> conversationListPresenterProvider;

  public ConversationsFragment_MembersInjector(
      Provider<ConversationListPresenter> conversationListPresenterProvider) {
    assert conversationListPresenterProvider != null;
    this.conversationListPresenterProvider = conversationListPresenterProvider;
  }

  public static MembersInjector<ConversationsFragment> create(
      Provider<ConversationListPresenter> conversationListPresenterProvider) {
    return new ConversationsFragment_MembersInjector(conversationListPresenterProvider);
  }

  @Override
  public void injectMembers(ConversationsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why the injector lives in the fragment's
    // package.
    instance.presenter = conversationListPresenterProvider.get();
  }

  public static void injectConversationListPresenter(
      ConversationsFragment instance,
      Provider<ConversationListPresenter> conversationListPresenterProvider) {
    // Does the same assignment as injectMembers but has no null check on the fragment.
    instance.presenter = conversationListPresenterProvider.get();
  }
}
