/*
 * Builds the navigation menu as reactive lists of features and routes selection changes through
 * the Reductor dispatcher. Navigation state comes from the AppNavigation cursor. Hub settings and
 * app config details come from streams taken once, in the constructor, from the settings and
 * configs providers. getBasicNavigationUpdates rebuilds the menu whenever any of those three
 * sources emits, choosing an event-style or a home-style menu from the config. Selection and
 * visibility changes are never applied locally; they are dispatched as actions and come back
 * through the cursor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NavigationProvider {

    /**
     * Passed to each Feature constructor when a menu is built.
     */
    private final Context context;
    private final Dispatcher dispatcher;
    private final Cursor<AppNavigation.State> appNavigationCursor;
    /**
     * Obtained once in the constructor, so every method subscribes to this same Observable instead
     * of asking the settings provider again.
     */
    private final Observable<HubSettings> hubSettingsObservable;
    /**
     * Obtained once in the constructor from the configs provider, mapped to its data field. Every
     * config-driven stream in this class subscribes to it.
     */
    private final Observable<ConfigDetails> appConfigsDetalsObservable;

    public NavigationProvider(Context context,
                              Dispatcher dispatcher,
                              Cursor<AppNavigation.State> appNavigationCursor,
                              AppConfigsProvider appConfigsProvider,
                              AppSettingsProvider appSettingsProvider) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.appNavigationCursor = appNavigationCursor;
        this.hubSettingsObservable = appSettingsProvider.hubSettingsUpdates();
        this.appConfigsDetalsObservable = appConfigsProvider.appStageConfigUpdates()
                .map(appStageConfig -> appStageConfig.data);
    }

    public Observable<String> getNavigationSelectionUpdates() {
        // distinctUntilChanged drops states whose selected id equals the previous one, such as
        // visibility-only updates. Example: ids home, home, timeline reach subscribers as home,
        // timeline.
        return RxUtils.<AppNavigation.State>asObservable(appNavigationCursor)
                .map(AppNavigation.State::selectedFeatureId)
                .distinctUntilChanged();
    }

    private Observable<AppNavigation.State> getNavigationStateUpdates() {
        return RxUtils.asObservable(appNavigationCursor);
    }

    /**
     * combineLatest emits nothing until all three sources have emitted at least once. After that,
     * any single new value rebuilds the list from the latest of each. observeOn moves the mapping,
     * and everything downstream, onto the computation scheduler.
     */
    public Observable<List<Feature>> getBasicNavigationUpdates() {
        return Observable
                .combineLatest(getNavigationStateUpdates(),
                        appConfigsDetalsObservable, hubSettingsObservable,
                        Triple::create)
                .observeOn(Schedulers.computation())
                .map(input -> {
                    AppNavigation.State state = input.first;
                    ConfigDetails configDetails = input.second;
                    HubSettings hubSettings = input.third;
                    // A new list is built on every emission, so subscribers never share a mutable
                    // list across updates.
                    List<Feature> features = new ArrayList<>();

                    // Example: an event config with showContactScan true gives TimeLine,
                    // FakeAttendee, FavoritesNotes and ContactScan, four items. A non-event config
                    // with showEventCode false gives Home, Event and FavoritesNotes, three items.
                    if (configDetails.isEventOrSingleEvent()) {
                        features.add(new TimeLineFeature(hubSettings, context));
                        features.add(new FakeAttendeeFeature(hubSettings, context));
                        features.add(new FavoritesNotesFeature(context));
                        if (state.showContactScan()) {
                            features.add(new ContactScanFeature(context));
                        }
                    } else {
                        features.add(new HomeFeature(context));
                        features.add(new EventFeature(context));
                        if (state.showEventCode()) {
                            features.add(new EventCodeFeature(context));
                        }
                        features.add(new FavoritesNotesFeature(context));
                    }

                    return features;
                });
    }

    public Observable<List<Feature>> getEventNavigationUpdates() {
        // Non-event configs are filtered out, so for them subscribers receive no emission at all
        // rather than an empty list.
        return appConfigsDetalsObservable.filter(ConfigDetails::isEventOrSingleEvent)
                .map(configDetails -> Collections.singletonList(new EventSearchFeature(context)));
    }

    public Observable<List<Feature>> getCustomFeaturesUpdates() {
        // Passes through the config's own feature list, emitting once per config update.
        return appConfigsDetalsObservable.map(configDetails -> configDetails.features);
    }

    public void selectDefault(String currentSelectedFeatureId) {
        // The current id only decides between the two fixed defaults in getDefaultSelected. The
        // choice takes effect through the dispatched selection action.
        selectItem(getDefaultSelected(currentSelectedFeatureId));
    }

    public void selectItem(String id) {
        // Takes effect only after the store reduces the action; getNavigationSelectionUpdates then
        // emits the new id.
        dispatcher.dispatch(AppNavigation.actions.updatedSelection(id));
    }

    public void updateItemsVisibility(boolean showEventCode, boolean showContactScan) {
        // Both flags are sent together in one action, so callers must pass the current value of
        // the flag they do not mean to change.
        dispatcher.dispatch(AppNavigation.actions.updatedItemsVisibility(showEventCode, showContactScan));
    }

    /**
     * A null id yields "home" and any non-null id yields "timeline". The actual value of the
     * current id is never inspected.
     */
    private String getDefaultSelected(String currentSelectedFeatureId) {
        if (currentSelectedFeatureId == null) {
            return "home";
        } else {
            return "timeline";
        }
    }

}
