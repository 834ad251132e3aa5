/*
 * Supplies the credentials presenter to an add-email form. A null fragment is rejected with a
 * NullPointerException; otherwise the provider's presenter is stored in the fragment's presenter
 * field.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEmailFragment_MembersInjector implements MembersInjector<AddEmailFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public AddEmailFragment_MembersInjector(Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
    // Checked only when Java assertions are enabled.
    assert modificationPresenterProvider != null;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  @Override
  public void injectMembers(AddEmailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field declared in the base credentials fragment, which is visible because both
    // share this package.
    instance.presenter = modificationPresenterProvider.get();
  }

  public static MembersInjector<AddEmailFragment> create(Provider<CredentialsModificationPresenter> modificationPresenterProvider) {  
      return new AddEmailFragment_MembersInjector(modificationPresenterProvider);
  }
}
