/*
 * Supplies the credentials presenter to a credentials form fragment. A null fragment is rejected
 * with a NullPointerException; otherwise the presenter from the provider is stored in the
 * fragment's package-private field.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractCredentialsModifyFragment_MembersInjector implements MembersInjector<AbstractCredentialsModifyFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public AbstractCredentialsModifyFragment_MembersInjector(Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
    // Java assertions run only when enabled, so a null provider may otherwise pass here and fail
    // later in injectMembers.
    assert modificationPresenterProvider != null;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  @Override
  public void injectMembers(AbstractCredentialsModifyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call; whether this yields a shared presenter depends on how
    // the provider is bound.
    instance.presenter = modificationPresenterProvider.get();
  }

  public static MembersInjector<AbstractCredentialsModifyFragment> create(Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
      return new AbstractCredentialsModifyFragment_MembersInjector(modificationPresenterProvider);
  }

  /**
   * Unlike injectMembers, this static variant does no null check on the fragment.
   */
  public static void injectModificationPresenter(AbstractCredentialsModifyFragment instance, Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    instance.presenter = modificationPresenterProvider.get();
  }
}
