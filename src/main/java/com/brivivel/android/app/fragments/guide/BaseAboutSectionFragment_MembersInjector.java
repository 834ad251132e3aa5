/*
 * Supplies a BaseAboutSectionFragment with its app-config cursor. The provider is stored at
 * construction, and each injectMembers call takes one value from it and writes that value into the
 * fragment's appConfigsCursor field.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAboutSectionFragment_MembersInjector implements MembersInjector<BaseAboutSectionFragment> {
    private final Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider;

    public BaseAboutSectionFragment_MembersInjector(Provider<Cursor<AppConfigs.State>> provider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider surfaces
        // as an exception on the first injection.
        assert provider != null;
        this.appConfigsCursorProvider = provider;
    }

    public static MembersInjector<BaseAboutSectionFragment> create(Provider<Cursor<AppConfigs.State>> provider) {
        return new BaseAboutSectionFragment_MembersInjector(provider);
    }

    @Override
    public void injectMembers(BaseAboutSectionFragment baseAboutSectionFragment) {
        if (baseAboutSectionFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked for a value on every injection, not once at construction.
        baseAboutSectionFragment.appConfigsCursor = this.appConfigsCursorProvider.get();
    }

    /**
     * Static variant that sets the same field from any provider and does not check the fragment
     * for null.
     */
    public static void injectAppConfigsCursor(BaseAboutSectionFragment baseAboutSectionFragment, Provider<Cursor<AppConfigs.State>> provider) {
        baseAboutSectionFragment.appConfigsCursor = provider.get();
    }
}
