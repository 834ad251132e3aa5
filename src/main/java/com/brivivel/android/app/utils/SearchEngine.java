/*
 * Runs a combined search. It first queries attendees remotely, with a 10-second timeout and an
 * empty list on any error. It then filters the locally configured features on the computation
 * scheduler. The result is one flat list in which each non-empty section is a feature name
 * followed by its matching items: attendees first, then features in featureOrder. An optional
 * custom filter can drop any feature, including the attendee one. The app config and hub settings
 * are read from their cursors at search time.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.GroupedItem;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import static com.brivivel.android.app.utils.Utils.emptyIfNull;
import static com.brivivel.android.app.utils.Utils.match;

public class SearchEngine {

    /**
     * Sets the section order of search results by feature type.
     */
    private static final List<String> featureOrder = Arrays.asList(
            "feature-people",
            "feature-schedule",
            "feature-speakers",
            "feature-sponsors",
            "feature-staff",
            "feature-companies",
            "feature-exhibitors",
            "feature-about",
            "feature-maps",
            "feature-news"
    );

    // features missing from featureOrder are sorted last
    private static final Comparator<Feature> featureComparator = Utils.compareBy(feature -> {
        int index = featureOrder.indexOf(feature.type());
        // Collections.sort is stable, so features that share an index, such as all unlisted ones,
        // keep their config order.
        int res = index == -1 ? Integer.MAX_VALUE : index;
        return res;
    });

    private final RpcApi rpcApi;
    private final Context context;
    private final Cursor<AppConfigs.State> configCursor;
    private final Cursor<HubSettings> hubSettingsCursor;

    /**
     * When this is null, every feature passes filterFeature.
     */
    private Func1<Feature, Boolean> customFeatureFilter;

    public SearchEngine(Context context, RpcApi rpcApi,
                        Cursor<AppConfigs.State> configCursor,
                        Cursor<HubSettings> hubSettingsCursor) {
        this.rpcApi = rpcApi;
        this.context = context;
        this.configCursor = configCursor;
        this.hubSettingsCursor = hubSettingsCursor;
    }

    public void setCustomFeatureFilter(Func1<Feature, Boolean> filter){
        customFeatureFilter = filter;
    }

    public Observable<List<Object>> newSearch(final String query) {
        Timber.d("Search %s", query);

        // Because of the timeout and onErrorReturn, a failed or slow attendee search turns into an
        // empty attendee list, and the local feature search still runs.
        return rpcApi
                .attendeesInitialConfig(AttendeesConfig.search(query))
                .map(new Func1<StreamResponse<Attendee>, List<Attendee>>() {
                    @Override
                    public List<Attendee> call(StreamResponse<Attendee> response) {
                        return response.items();
                    }
                })
                .timeout(10, TimeUnit.SECONDS)
                .onErrorReturn(new Func1<Throwable, List<Attendee>>() {
                    @Override
                    public List<Attendee> call(Throwable throwable) {
                        return Collections.emptyList();
                    }
                })
                .map(new Func1<List<Attendee>, FakeAttendeeFeature>() {
                    @Override
                    public FakeAttendeeFeature call(List<Attendee> attendees) {
                        // The hub settings state is read when the attendee response arrives, not
                        // when newSearch is called.
                        return new FakeAttendeeFeature(attendees, hubSettingsCursor.getState(),
                                context);
                    }
                })
                .observeOn(Schedulers.computation())
                .flatMapObservable(new Func1<FakeAttendeeFeature, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(FakeAttendeeFeature fakeFeature) {
                        // One single-list source per section. Their order here fixes their order
                        // in the result.
                        List<Observable<List<Object>>> childFeatureSources = new LinkedList<>();

                        // The attendee section is added only if the filter allows it and the
                        // server returned at least one attendee.
                        if(filterFeature(fakeFeature) && !fakeFeature.attendees.isEmpty()){
                            List<Object> attendeeResults = new LinkedList<>();
                            attendeeResults.add(fakeFeature.name());
                            attendeeResults.addAll(fakeFeature.attendees);

                            childFeatureSources.add(Observable.just(attendeeResults));
                        }

                        AppStageConfig config = configCursor.getState().appConfig();
                        // nullSafe yields an empty list if the config, its data or its features
                        // are null. The sort below reorders the config's own list in place.
                        List<Feature> appFeatures = Utils.nullSafe(
                                () -> config.data.features, Collections.<Feature>emptyList());

                        Collections.sort(appFeatures, featureComparator);

                        for (Feature feature : appFeatures) {
                            if (filterFeature(feature) && feature instanceof SearchableFeature<?>) {

                                List<Object> featureSearchResults = new LinkedList<>();
                                // Matching schedule items are regrouped by day through
                                // Utils.sortSessionsByDay before they are added.
                                if (feature instanceof ScheduleFeature) {
                                    ScheduleFeature scheduleFeature = (ScheduleFeature) feature;
                                    featureSearchResults.addAll(Utils.sortSessionsByDay(
                                            filterFeatureItems(scheduleFeature, scheduleFeature, query)));

                                } else {
                                    SearchableFeature<? extends SearchableItem> searchableFeature
                                            = (SearchableFeature<? extends SearchableItem>) feature;
                                    List<? extends SearchableItem> itemFilterResults
                                            = filterFeatureItems(feature, searchableFeature, query);
                                    featureSearchResults.addAll(itemFilterResults);
                                }

                                // A header is inserted only above non-empty results. An empty list
                                // is still added, but it contributes nothing once the lists are
                                // flattened.
                                if (!featureSearchResults.isEmpty()) {
                                    featureSearchResults.add(0, feature.name());
                                }

                                childFeatureSources.add(Observable.just(featureSearchResults));
                            }
                        }

                        // concat keeps section order, flatMapIterable flattens, and toList emits a
                        // single list. Example: two matching attendees and one sponsor give
                        // [attendee feature name, a1, a2, sponsor feature name, s1].
                        return Observable
                                .concat(childFeatureSources).flatMapIterable(list -> list)
                                .toList();
                    }
                });
    }

    private boolean filterFeature(Feature feature) {
        return customFeatureFilter == null ? true : customFeatureFilter.call(feature);
    }

    private <I extends SearchableItem> List<I> filterFeatureItems(
            Feature feature, SearchableFeature<I> searchableFeature, String query) {

        List<I> resultItems = new LinkedList<>();

        // An item is kept if it matches the query directly. Otherwise, for a grouped feature, it
        // is kept if its group name matches. An empty group name is replaced by the localized
        // "uncategorized" label, so a query for that label finds ungrouped items.
        for (I searchableItem : emptyIfNull(searchableFeature.getSearchableItems())) {
            if (match(query, searchableItem)) {
                resultItems.add(searchableItem);
            } else if (feature instanceof GroupedFeature
                    && ((GroupedFeature) feature).isGrouped()) {
                GroupedFeature groupedFeature = (GroupedFeature) feature;
                // Assumes that items of a GroupedFeature are GroupedItem instances; any other item
                // type makes this cast throw.
                String groupName = groupedFeature.getGroupName((GroupedItem) searchableItem);
                if (TextUtils.isEmpty(groupName)) {
                    groupName = context.getString(R.string.uncategorized);
                }
                if (match(query, groupName)) {
                    resultItems.add(searchableItem);
                }
            }
        }

        return resultItems;
    }
}
