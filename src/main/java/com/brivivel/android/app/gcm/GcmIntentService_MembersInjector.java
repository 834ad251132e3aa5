/*
 * Supplies a GcmIntentService with its six dependencies through Dagger's MembersInjector contract.
 * The constructor, or create, keeps six Providers. injectMembers then pulls one value from each
 * Provider and writes it straight into the matching field of the service. Each static inject
 * method does the same for a single field. The service's fields must be reachable from this
 * package, and all six Providers must be non-null when injection runs.
 */
package com.brivivel.android.app.gcm;

import android.content.SharedPreferences;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector keeps no state for any one service, so a single instance can fill any number of
 * services in turn.
 */
public final class GcmIntentService_MembersInjector implements MembersInjector<GcmIntentService> {

    private final Provider<ChatReactiveDataset> mChatReactiveDatasetProvider;

    private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;

    private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

    private final Provider<UserProfileProvider> userProfileProvider;

    private final Provider<SharedPreferences> mAppSharedPrefsProvider;

    private final Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;


    public GcmIntentService_MembersInjector(Provider<ChatReactiveDataset> mChatReactiveDatasetProvider,
                                            Provider<BriefcaseHelper> mBriefcaseHelperProvider,
                                            Provider<AppMetadataHelper> mAppMetadataHelperProvider,
                                            Provider<UserProfileProvider> userProfileProvider,
                                            Provider<SharedPreferences> mAppSharedPrefsProvider,
                                            Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider) {
        // These asserts only run when the JVM has assertions enabled; otherwise a null Provider is
        // stored and only shows up later as a NullPointerException inside injectMembers.
        assert mChatReactiveDatasetProvider != null;
        this.mChatReactiveDatasetProvider = mChatReactiveDatasetProvider;
        assert mBriefcaseHelperProvider != null;
        this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
        assert mAppMetadataHelperProvider != null;
        this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
        assert userProfileProvider != null;
        this.userProfileProvider = userProfileProvider;
        assert mAppSharedPrefsProvider != null;
        this.mAppSharedPrefsProvider = mAppSharedPrefsProvider;
        assert notificationsReactiveDatasetProvider != null;
        this.notificationsReactiveDatasetProvider = notificationsReactiveDatasetProvider;
    }

    public static MembersInjector<GcmIntentService> create(Provider<ChatReactiveDataset> mChatReactiveDatasetProvider,
                                                           Provider<BriefcaseHelper> mBriefcaseHelperProvider,
                                                           Provider<AppMetadataHelper> mAppMetadataHelperProvider,
                                                           Provider<UserProfileProvider> userProfileProvider,
                                                           Provider<SharedPreferences> mAppSharedPrefsProvider,
                                                           Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider) {
        // The factory just forwards to the constructor, so the same null checks apply.
        return new GcmIntentService_MembersInjector(mChatReactiveDatasetProvider, mBriefcaseHelperProvider, mAppMetadataHelperProvider, userProfileProvider, mAppSharedPrefsProvider, notificationsReactiveDatasetProvider);
    }

    @Override
    public void injectMembers(GcmIntentService instance) {
        // A null service is rejected before any Provider is touched, so no get call happens for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called once per injection, so whether two services share one instance depends on
        // each Provider's own scoping. Fields are written in this fixed order; if a get throws,
        // the fields after it stay unset.
        instance.chatDataset = mChatReactiveDatasetProvider.get();
        instance.briefcaseHelper = mBriefcaseHelperProvider.get();
        instance.appMetadataHelper = mAppMetadataHelperProvider.get();
        instance.userProfileProvider = userProfileProvider.get();
        instance.sharedPreferences = mAppSharedPrefsProvider.get();
        instance.notificationsDataset = notificationsReactiveDatasetProvider.get();
    }

    /**
     * This single-field variant works without an injector instance and has no null check, so a
     * null service throws NullPointerException on the assignment after the Provider has already
     * been asked for a value.
     */
    public static void injectMChatReactiveDataset(GcmIntentService instance, Provider<ChatReactiveDataset> mChatReactiveDatasetProvider) {
        instance.chatDataset = mChatReactiveDatasetProvider.get();
    }

    public static void injectMBriefcaseHelper(GcmIntentService instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
        instance.briefcaseHelper = mBriefcaseHelperProvider.get();
    }

    public static void injectMAppMetadataHelper(GcmIntentService instance, Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
        instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    }

    public static void injectUserProfileProvider(GcmIntentService instance, Provider<UserProfileProvider> userProfileProvider) {
        instance.userProfileProvider = userProfileProvider.get();
    }

    /**
     * The method name differs from the field it writes: the SharedPreferences value lands in
     * sharedPreferences.
     */
    public static void injectMAppSharedPrefs(GcmIntentService instance, Provider<SharedPreferences> mAppSharedPrefsProvider) {
        instance.sharedPreferences = mAppSharedPrefsProvider.get();
    }

    public static void injectNotificationsReactiveDataset(GcmIntentService instance, Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider) {
        instance.notificationsDataset = notificationsReactiveDatasetProvider.get();
    }
}
