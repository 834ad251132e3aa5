package com.brivivel.android.app.mvp.navigation;

import android.net.Uri;
import android.util.Pair;

import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.b.a.a_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class MenuNavigationPresenterImpl extends BasePresenter<MenuNavigationPresenter.View>
        implements MenuNavigationPresenter {

    private final NavigationProvider navigationProvider;
    private final String eventId;
    private final EventsProvider eventsProvider;
    private final AppSettingsProvider appSettingsProvider;
    private final AppMetadataHelper appMetadataHelper;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final Observable<Profile> profileObservable;

    private CompositeSubscription innerSubscription;

    MenuNavigationPresenterImpl(@EventId String eventId,
                                EventsProvider eventsProvider,
                                AppSettingsProvider appSettingsProvider,
                                AppMetadataHelper appMetadataHelper,
                                ProfileReactiveDataset profileReactiveDataset,
                                NavigationProvider navigationProvider) {
        this.eventId = eventId;
        this.eventsProvider = eventsProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.appMetadataHelper = appMetadataHelper;
        this.profileReactiveDataset = profileReactiveDataset;
        this.navigationProvider = navigationProvider;
        this.profileObservable = Observable.b(
                profileReactiveDataset.update()
                        .g(Observable.d()),
                profileReactiveDataset.getUpdates())
                .a(a_2.a());
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        innerSubscription = new CompositeSubscription();
        subscription.a(innerSubscription);
        subscription.a(appSettingsProvider.hubSettingsUpdates()
                .a(AndroidSchedulers.mainThread())
                .d(settings -> view.onShowFooter(settings.showPoweredBy)));
        subscription.a(navigationProvider.getNavigationSelectionUpdates()
                .a(AndroidSchedulers.mainThread())
                .d(view::setDefaultSelectedFeature));
        view.showBackToEvents(!appMetadataHelper.isSingle() && eventId != null);
        setupFeatures(subscription);
    }

    private void setupFeatures(CompositeSubscription subscription) {
        boolean userHasHiddenEvents = !appMetadataHelper.isSingle() && eventsProvider.hasHiddenEvents();
        subscription.a(Observable.a(
                Observable.b(userHasHiddenEvents),
                Observable.a(Observable.b(false),
                        appSettingsProvider.hubSettingsUpdates()
                                .n(hubSettings -> {
                                    if (!hubSettings.leadsEnabled) {
                                        return Observable.b(false);
                                    } else {
                                        return Observable.b(
                                                profileReactiveDataset.update()
                                                        .g(Observable.d()),
                                                profileReactiveDataset.getUpdates())
                                                .a(a_2.a())
                                                .e(RxUtils.notNull)
                                                .j(profile -> profile.verified() != Profile.EmailVerified.unverified &&
                                                        profile.isComplete());
                                    }
                                })),
                        Pair::create)
                .d(p -> navigationProvider.updateItemsVisibility(p.first, p.second)));
        subscription.a(navigationProvider.getBasicNavigationUpdates()
                .j()
                .a(AndroidSchedulers.mainThread())
                .d(l -> withView(
                        view -> view.onBasicFeaturesReceived(l))));

        subscription.a(navigationProvider.getCustomFeaturesUpdates()
                .j()
                .a(AndroidSchedulers.mainThread())
                .d(l -> withView(
                        view -> view.onCustomFeaturesReceived(l))));

        subscription.a(navigationProvider.getEventNavigationUpdates()
                .j()
                .a(AndroidSchedulers.mainThread())
                .d(l -> withView(
                        view -> view.onEventFeaturesReceived(l))));
    }

    @Override
    public boolean onFeatureSelected(Feature feature) {
        if (feature instanceof WebViewFeature && openInBrowser(((WebViewFeature) feature))) {
            return false;
        }
        withView(view -> view.onShowFeature(feature));

        if (isSelectableFeature(feature)) {
            navigationProvider.selectItem(feature.id());
            return true;
        }
        return false;
    }

    private boolean openInBrowser(WebViewFeature feature) {
        Boolean openExternal = Utils.nullSafe(
                () -> feature.webview().openExternal(),
                false);

        if (openExternal) {
            String url = feature.webview().url();
            Uri uri = Uri.parse(url);
            if (Utils.areFeaturePlaceholdersPresent(uri)) {
                innerSubscription.a(profileObservable
                        .k()
                        .a(AndroidSchedulers.mainThread())
                        .j(p -> Utils.replaceUrlParamsWithContactInfo(p, uri))
                        .d(this::openUrlInBrowser));
            } else {
                openUrlInBrowser(url);
            }
            return true;
        } else {
            return false;
        }
    }

    /* FAKE FEATURES ARE NEVER KEPT AS THE SELECTED ITEM */
    private boolean isSelectableFeature(Feature feature) {
        return !(feature instanceof FavoritesNotesFeature) &&
                !(feature instanceof ContactScanFeature) &&
                !(feature instanceof EventCodeFeature) &&
                !(feature instanceof EventSearchFeature);
    }

    private void openUrlInBrowser(String url) {
        withView(view -> view.onShowBrowser(url));
    }
}
