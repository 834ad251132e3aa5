/*
 * Fills the five injected fields of AbstractFeatureFragment from Dagger providers. The constructor
 * stores one provider per field. injectMembers calls get() on each provider and assigns the
 * result, and each static injectX method does the same for a single field. The fields are
 * package-private, so this class has to live in the fragment's package. Because get() runs on
 * every injection, whether fragments share an instance depends on each provider's scope.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractFeatureFragment_MembersInjector<T extends Feature>
        implements MembersInjector<AbstractFeatureFragment<T>> {
    private final Provider<AppConfigsProvider> appConfigsProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;
    private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
    private final Provider<NotificationsPresenter> notificationsPresenterProvider;
    private final Provider<AppMetadataHelper> metadataHelperProvider;

    public AbstractFeatureFragment_MembersInjector(
            Provider<AppConfigsProvider> appConfigsProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
            Provider<NotificationsPresenter> notificationsPresenterProvider,
            Provider<AppMetadataHelper> metadataHelperProvider) {
        // These asserts run only when assertions are enabled. Without them, a null provider fails
        // later, at the first get() in injectMembers.
        assert appConfigsProvider != null;
        this.appConfigsProvider = appConfigsProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert appColorsCursorProvider != null;
        this.appColorsCursorProvider = appColorsCursorProvider;
        assert notificationsPresenterProvider != null;
        this.notificationsPresenterProvider = notificationsPresenterProvider;
        assert metadataHelperProvider != null;
        this.metadataHelperProvider = metadataHelperProvider;
    }

    /**
     * Factory for an injector of any feature type; the type parameter is inferred from the call
     * site.
     */
    public static <T extends Feature> MembersInjector<AbstractFeatureFragment<T>> create(
            Provider<AppConfigsProvider> appConfigsProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
            Provider<NotificationsPresenter> notificationsPresenterProvider,
            Provider<AppMetadataHelper> metadataHelperProvider) {
        return new AbstractFeatureFragment_MembersInjector<T>(
                appConfigsProvider,
                appSettingsProvider,
                appColorsCursorProvider,
                notificationsPresenterProvider,
                metadataHelperProvider);
    }

    @Override
    public void injectMembers(AbstractFeatureFragment<T> instance) {
        // Fails with a clear message instead of a bare NullPointerException from the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets a value from its own provider; no assignment depends on another, so the
        // order does not matter.
        instance.appConfigsProvider = appConfigsProvider.get();
        instance.appSettingsProvider = appSettingsProvider.get();
        instance.appColorsCursor = appColorsCursorProvider.get();
        instance.notificationsPresenter = notificationsPresenterProvider.get();
        instance.metadataHelper = metadataHelperProvider.get();
    }

    /**
     * Injects only this field, asking the given provider for a value on each call.
     */
    public static <T extends Feature> void injectAppConfigsProvider(
            AbstractFeatureFragment<T> instance, Provider<AppConfigsProvider> appConfigsProvider) {
        instance.appConfigsProvider = appConfigsProvider.get();
    }

    public static <T extends Feature> void injectAppSettingsProvider(
            AbstractFeatureFragment<T> instance, Provider<AppSettingsProvider> appSettingsProvider) {
        instance.appSettingsProvider = appSettingsProvider.get();
    }

    public static <T extends Feature> void injectAppColorsCursor(
            AbstractFeatureFragment<T> instance,
            Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
        instance.appColorsCursor = appColorsCursorProvider.get();
    }

    public static <T extends Feature> void injectNotificationsPresenter(
            AbstractFeatureFragment<T> instance,
            Provider<NotificationsPresenter> notificationsPresenterProvider) {
        instance.notificationsPresenter = notificationsPresenterProvider.get();
    }

    public static <T extends Feature> void injectMetadataHelper(
            AbstractFeatureFragment<T> instance,
            Provider<AppMetadataHelper> metadataHelperProvider) {
        instance.metadataHelper = metadataHelperProvider.get();
    }
}
