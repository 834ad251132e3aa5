/*
 * Implements Dagger's MembersInjector for ChangePasswordFragment. It holds one provider, and on
 * each injectMembers call it takes a CredentialsModificationPresenter from that provider and
 * stores it in the fragment's presenter field. create is a static factory equivalent to the
 * constructor.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
    // This assert only runs when JVM assertions are enabled. Without them, a null provider is
    // first noticed when get is called in injectMembers.
    assert modificationPresenterProvider != null;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
    return new ChangePasswordFragment_MembersInjector(modificationPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection. Whether repeated injections share one presenter depends on
    // the provider's scope.
    instance.presenter = modificationPresenterProvider.get();
  }
}
