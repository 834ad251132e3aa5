/*
 * Presenter for the navigation menu: when a view is bound it subscribes to hub settings, selection
 * changes and three feature lists from NavigationProvider, and pushes menu-visibility flags back
 * into NavigationProvider. onFeatureSelected routes a tapped feature: a WebViewFeature marked
 * openExternal is opened in the browser, with contact placeholders in its URL filled from the
 * profile first, and anything else is shown and, unless it is one of four listed types, recorded
 * as the selected item. Every subscription hangs off the composite passed to bindView, and the URL
 * lookups need innerSubscription, which only bindView creates.
 */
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
import com.jakewharton.rx.transformer.ReplayingShare;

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
    /**
     * Profile stream used to fill URL placeholders: one refresh from update(), whose errors become
     * an empty stream, merged with the dataset's ongoing updates; ReplayingShare keeps the latest
     * profile, so a later first() gets it immediately instead of waiting for a new emission.
     */
    private final Observable<Profile> profileObservable;

    /**
     * Holds the one-shot URL lookups started by openInBrowser; recreated on every bind.
     */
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
        this.profileObservable = Observable.merge(
                profileReactiveDataset.update()
                        .onErrorResumeNext(Observable.empty()),
                profileReactiveDataset.getUpdates())
                .compose(ReplayingShare.instance());
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        // The new inner composite is added to the outer one, so unsubscribing the outer
        // subscription on unbind also cancels lookups that are still waiting for a profile.
        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);
        subscription.add(appSettingsProvider.hubSettingsUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> view.onShowFooter(settings.showPoweredBy)));
        subscription.add(navigationProvider.getNavigationSelectionUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setDefaultSelectedFeature));
        // Example: with isSingle() false and eventId "abc" the button is shown; if the app is
        // single or eventId is null it is hidden.
        view.showBackToEvents(!appMetadataHelper.isSingle() && eventId != null);
        setupFeatures(subscription);
    }

    private void setupFeatures(CompositeSubscription subscription) {
        // Computed once per bind and wrapped in just() below, so a later change to hidden events
        // is not seen until the next bind.
        boolean userHasHiddenEvents = !appMetadataHelper.isSingle() && eventsProvider.hasHiddenEvents();
        // combineLatest emits a (hasHiddenEvents, leadsReady) pair each time leadsReady changes;
        // the leading just(false) makes the first pair go out at once, before any hub settings
        // arrive. This subscription has no observeOn, so updateItemsVisibility runs on the thread
        // that emits.
        subscription.add(Observable.combineLatest(
                Observable.just(userHasHiddenEvents),
                Observable.concat(Observable.just(false),
                        appSettingsProvider.hubSettingsUpdates()
                                .switchMap(hubSettings -> {
                                    // With leads disabled the flag is false; switchMap also drops
                                    // any profile stream started for earlier settings.
                                    if (!hubSettings.leadsEnabled) {
                                        return Observable.just(false);
                                    } else {
                                        // A fresh profile stream is built for each settings
                                        // emission; the flag is true only for a non-null profile
                                        // that is complete and whose verification state is not
                                        // unverified. Example: a complete profile still unverified
                                        // yields false.
                                        return Observable.merge(
                                                profileReactiveDataset.update()
                                                        .onErrorResumeNext(Observable.empty()),
                                                profileReactiveDataset.getUpdates())
                                                .compose(ReplayingShare.instance())
                                                .filter(RxUtils.notNull)
                                                .map(profile -> profile.verified() != Profile.EmailVerified.unverified &&
                                                        profile.isComplete());
                                    }
                                })),
                        Pair::create)
                .subscribe(p -> navigationProvider.updateItemsVisibility(p.first, p.second)));
        // distinctUntilChanged skips a list equal to the one delivered just before, and delivery
        // goes through withView instead of the view captured in bindView.
        subscription.add(navigationProvider.getBasicNavigationUpdates()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> withView(
                        view -> view.onBasicFeaturesReceived(l))));

        subscription.add(navigationProvider.getCustomFeaturesUpdates()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> withView(
                        view -> view.onCustomFeaturesReceived(l))));

        subscription.add(navigationProvider.getEventNavigationUpdates()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> withView(
                        view -> view.onEventFeaturesReceived(l))));
    }

    @Override
    public boolean onFeatureSelected(Feature feature) {
        // A feature opened externally returns false here, so it is neither shown in the app nor
        // marked as selected.
        if (feature instanceof WebViewFeature && openInBrowser(((WebViewFeature) feature))) {
            return false;
        }
        withView(view -> view.onShowFeature(feature));

        // The feature has already been passed to onShowFeature, but only selectable types are
        // stored as the navigation selection and reported as true.
        if (isSelectableFeature(feature)) {
            navigationProvider.selectItem(feature.id());
            return true;
        }
        return false;
    }

    private boolean openInBrowser(WebViewFeature feature) {
        // The openExternal flag is read through Utils.nullSafe with false as the fallback value.
        Boolean openExternal = Utils.nullSafe(
                () -> feature.webview().openExternal(),
                false);

        if (openExternal) {
            String url = feature.webview().url();
            Uri uri = Uri.parse(url);
            // With placeholders, the URL is opened asynchronously once the first profile is
            // available; either way the method reports true at once, because the browser path has
            // been taken.
            if (Utils.areFeaturePlaceholdersPresent(uri)) {
                innerSubscription.add(profileObservable
                        .first()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(p -> Utils.replaceUrlParamsWithContactInfo(p, uri))
                        .subscribe(this::openUrlInBrowser));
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
        // Any other Feature type, including a WebViewFeature not opened externally, counts as
        // selectable.
        return !(feature instanceof FavoritesNotesFeature) &&
                !(feature instanceof ContactScanFeature) &&
                !(feature instanceof EventCodeFeature) &&
                !(feature instanceof EventSearchFeature);
    }

    private void openUrlInBrowser(String url) {
        // Goes through withView, so it reaches whichever view withView supplies when the profile
        // lookup completes.
        withView(view -> view.onShowBrowser(url));
    }
}
