/*
 * Fills AddTagFragment's presenter field from a Provider, either for a whole instance through
 * injectMembers or through the static per-field helper.
 */
package com.brivivel.android.app.fragments.note;

import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTagFragment_MembersInjector implements MembersInjector<AddTagFragment> {
  private final Provider<GlobalSearchPresenter> globalSearchPresenterProvider;

  public AddTagFragment_MembersInjector(Provider<GlobalSearchPresenter> globalSearchPresenterProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert globalSearchPresenterProvider != null;
    this.globalSearchPresenterProvider = globalSearchPresenterProvider;
  }

  public static MembersInjector<AddTagFragment> create(Provider<GlobalSearchPresenter> globalSearchPresenterProvider) {  
    return new AddTagFragment_MembersInjector(globalSearchPresenterProvider);
  }

  @Override
  public void injectMembers(AddTagFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection. Whether this returns a shared presenter depends on the
    // provider's scope.
    instance.presenter = globalSearchPresenterProvider.get();
  }

  public static void injectGlobalSearchPresenter(AddTagFragment instance, Provider<GlobalSearchPresenter> globalSearchPresenterProvider) {  
    instance.presenter = globalSearchPresenterProvider.get();
  }
}
