/*
 * Supplies the credentials presenter to the change-email form. A null fragment is rejected with a
 * NullPointerException; otherwise the provider's presenter is stored in the fragment's presenter
 * field.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public ChangeEmailFragment_MembersInjector(Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
    assert modificationPresenterProvider != null;
    // Checked only when Java assertions are enabled.
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  @Override
  public void injectMembers(ChangeEmailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter must be set before onStart, which attaches the view and then calls loadProfile
    // on it.
    instance.presenter = modificationPresenterProvider.get();
  }

  public static MembersInjector<ChangeEmailFragment> create(Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
      return new ChangeEmailFragment_MembersInjector(modificationPresenterProvider);
  }
}
