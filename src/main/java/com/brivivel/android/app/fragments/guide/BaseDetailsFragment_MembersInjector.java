/*
 * Fills seven injected fields of a BaseDetailsFragment: keenHelper, rpcApi, the follow-bookmark,
 * guide-action-fab and rating-panel controllers, and the app-config and app-colours cursors. The
 * providers are stored at construction. Each injectMembers call takes one value from each provider
 * and writes it into the matching field. The static inject methods do the same for a single field.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Parcelable;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Some provider names differ from the fields they fill: mKeenHelperProvider feeds keenHelper,
 * mBookmarkControllerProvider feeds followBookmarkController, and configCursorProvider feeds
 * appConfigCursor.
 */
public final class BaseDetailsFragment_MembersInjector<T extends Identifiable & Parcelable> implements MembersInjector<BaseDetailsFragment<T>> {
    private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
    private final Provider<Cursor<AppConfigs.State>> configCursorProvider;
    private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
    private final Provider<KeenHelper> mKeenHelperProvider;
    private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;
    private final Provider<RatingPanelController> mRatingPanelControllerProvider;
    private final Provider<RpcApi> rpcApiProvider;

    /**
     * The parameters run keenHelper, rpcApi, bookmark, fab, rating, config cursor, colours cursor,
     * and create takes them in the same order. The asserts run only with assertions enabled;
     * otherwise a null provider fails on the first injection.
     */
    public BaseDetailsFragment_MembersInjector(Provider<KeenHelper> provider, Provider<RpcApi> provider2, Provider<FollowBookmarkController> provider3, Provider<GuideActionFabController> provider4, Provider<RatingPanelController> provider5, Provider<Cursor<AppConfigs.State>> provider6, Provider<Cursor<AppearanceSettings.Colors>> provider7) {
        assert provider != null;
        this.mKeenHelperProvider = provider;
        assert provider2 != null;
        this.rpcApiProvider = provider2;
        assert provider3 != null;
        this.mBookmarkControllerProvider = provider3;
        assert provider4 != null;
        this.mGuideActionFabControllerProvider = provider4;
        assert provider5 != null;
        this.mRatingPanelControllerProvider = provider5;
        assert provider6 != null;
        this.configCursorProvider = provider6;
        assert provider7 != null;
        this.appColorsCursorProvider = provider7;
    }

    public static <T extends Identifiable & Parcelable> MembersInjector<BaseDetailsFragment<T>> create(Provider<KeenHelper> provider, Provider<RpcApi> provider2, Provider<FollowBookmarkController> provider3, Provider<GuideActionFabController> provider4, Provider<RatingPanelController> provider5, Provider<Cursor<AppConfigs.State>> provider6, Provider<Cursor<AppearanceSettings.Colors>> provider7) {
        return new BaseDetailsFragment_MembersInjector<>(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public void injectMembers(BaseDetailsFragment<T> baseDetailsFragment) {
        // A null fragment is rejected before any provider is called.
        if (baseDetailsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is called once per injection; whether that yields a shared or a fresh
        // instance depends on the provider.
        baseDetailsFragment.keenHelper = this.mKeenHelperProvider.get();
        baseDetailsFragment.rpcApi = this.rpcApiProvider.get();
        baseDetailsFragment.followBookmarkController = this.mBookmarkControllerProvider.get();
        baseDetailsFragment.guideActionFabController = this.mGuideActionFabControllerProvider.get();
        baseDetailsFragment.ratingPanelController = this.mRatingPanelControllerProvider.get();
        // Both cursors must be set before onViewCreated, which reads them without null checks.
        baseDetailsFragment.appConfigCursor = this.configCursorProvider.get();
        baseDetailsFragment.appColorsCursor = this.appColorsCursorProvider.get();
    }

    /**
     * Each static method sets exactly one field from a provider and, unlike injectMembers, does
     * not check the fragment for null.
     */
    public static <T extends Identifiable & Parcelable> void injectMKeenHelper(BaseDetailsFragment<T> baseDetailsFragment, Provider<KeenHelper> provider) {
        baseDetailsFragment.keenHelper = provider.get();
    }

    public static <T extends Identifiable & Parcelable> void injectRpcApi(BaseDetailsFragment<T> baseDetailsFragment, Provider<RpcApi> provider) {
        baseDetailsFragment.rpcApi = provider.get();
    }

    public static <T extends Identifiable & Parcelable> void injectMBookmarkController(BaseDetailsFragment<T> baseDetailsFragment, Provider<FollowBookmarkController> provider) {
        baseDetailsFragment.followBookmarkController = provider.get();
    }

    public static <T extends Identifiable & Parcelable> void injectMGuideActionFabController(BaseDetailsFragment<T> baseDetailsFragment, Provider<GuideActionFabController> provider) {
        baseDetailsFragment.guideActionFabController = provider.get();
    }

    public static <T extends Identifiable & Parcelable> void injectMRatingPanelController(BaseDetailsFragment<T> baseDetailsFragment, Provider<RatingPanelController> provider) {
        baseDetailsFragment.ratingPanelController = provider.get();
    }

    /**
     * Named for the config cursor, but it writes the appConfigCursor field.
     */
    public static <T extends Identifiable & Parcelable> void injectConfigCursor(BaseDetailsFragment<T> baseDetailsFragment, Provider<Cursor<AppConfigs.State>> provider) {
        baseDetailsFragment.appConfigCursor = provider.get();
    }

    public static <T extends Identifiable & Parcelable> void injectAppColorsCursor(BaseDetailsFragment<T> baseDetailsFragment, Provider<Cursor<AppearanceSettings.Colors>> provider) {
        baseDetailsFragment.appColorsCursor = provider.get();
    }
}
