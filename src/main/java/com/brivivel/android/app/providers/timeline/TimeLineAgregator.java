/*
 * Merges every timeline source into one list sorted newest first. agregate() combines the local
 * timeline (with items marked hidden by content-hide briefcases), the recent-attendee entry,
 * custom items, sponsor ads from sponsoredAds() and quick polls, giving slow sources a one-second
 * fallback so the combined list can emit early. sponsoredAds() enriches each ad with its target
 * and session, resolved from the app-stage config. loadNewer() pushes a signal into
 * contentUpdates, which agregate() hands to the recent-attendee aggregator, and refreshes
 * timeline, ads and polls together. filterHidden() is a separate static pass that drops hidden or
 * not-yet-due items.
 */
package com.brivivel.android.app.providers.timeline;

import android.util.Pair;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.briefcase.AdsHideBriefcase;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhoto;
import com.brivivel.android.app.model.timeline.TimeLinePost;
import com.brivivel.android.app.model.timeline.quickpoll.PollDataUtils;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.model.timeline.recent.RecentAttendeeItem;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.internal.util.UtilityFunctions;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Agregates timeline items from different sources into a list
 */
@AppStageScope
public class TimeLineAgregator {

    /**
     * Drops display groups whose photo list is null or empty, because such a group has nothing to
     * show; every other item passes. It is typed on AbstractTimeLineContentItem, so agregate()
     * casts it through a raw Func1 to apply it to TimeLineItem.
     */
    private static Func1<AbstractTimeLineContentItem, Boolean> emptyTimelineContentFilter =
            (AbstractTimeLineContentItem item) -> {
                if (item instanceof TimeLineDisplayGroup) {
                    final TimeLineDisplayGroup group = (TimeLineDisplayGroup) item;
                    return group.entry != null && !group.entry.isEmpty();
                }
                return true;
            };

    private final AppConfigsProvider configProvider;
    private final TimelineReactiveDataset timelineReactiveDataset;
    private final TimeLineCustomItemsProvider mCustomItemsProvider;
    private final ObjectMapper mMapper;
    private final BriefcaseHelper mBriefcaseHelper;
    private final LocalTimelineManager mLocalTimelineManager;
    private final SponsorAdsReactiveDataset mSponsorAdsReactiveDataset;
    private final TimelinePollsReactiveDataset mPollsReactiveDataset;
    private final RecentAtteneeAgregator recentAtteneeAgregator;

    /**
     * Emits null once per loadNewer() subscription, and agregate() passes it to recentAttendees.
     * As a PublishSubject it does not replay, so signals sent while nothing is subscribed are
     * lost.
     */
    private final PublishSubject<Object> contentUpdates = PublishSubject.create();

    /**
     * Page size used by loadOlder(), and by updateItems() when one bound is missing.
     */
    public static final int DEF_TIMELINE_ITEMS_LIMIT = 50;

    public TimeLineAgregator(final AppConfigsProvider configProvider,
                             final TimelineReactiveDataset timelineReactiveDataset,
                             final TimeLineCustomItemsProvider customItemsProvider,
                             final ObjectMapper objectMapper,
                             final BriefcaseHelper briefcaseHelper,
                             final LocalTimelineManager localTimelineManager,
                             final TimelinePollsReactiveDataset timelinePollsReactiveDataset,
                             final SponsorAdsReactiveDataset sponsorAdsReactiveDataset,
                             final RecentAtteneeAgregator recentAtteneeAgregator) {
        this.configProvider = configProvider;
        this.timelineReactiveDataset = timelineReactiveDataset;
        mCustomItemsProvider = customItemsProvider;
        mMapper = objectMapper;
        mBriefcaseHelper = briefcaseHelper;
        mLocalTimelineManager = localTimelineManager;
        mPollsReactiveDataset = timelinePollsReactiveDataset;
        mSponsorAdsReactiveDataset = sponsorAdsReactiveDataset;
        this.recentAtteneeAgregator = recentAtteneeAgregator;
    }

    public Observable<List<TimeLineItem>> agregate() {
        final Observable<RecentAttendeeItem> recentItemsUpdates = recentAtteneeAgregator.recentAttendees(contentUpdates);

        final Observable<List<TimeLineItem>> customItems = mCustomItemsProvider.customItemUpdates();

        // Rebuilt on each briefcase emission: the content ids of all ContentHideBriefcase entries,
        // held as a set for fast lookups below.
        final Observable<Set<String>> hiddenContentIds = mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(ContentHideBriefcase.class)
                        .map(briefcase -> briefcase.attrs().contentId())
                        .toList()
                        .map(list -> new HashSet<>(list)));

        // Re-runs whenever the local timeline or the hidden set emits. Items are marked in place
        // by replacing their hidden value with status true, and nothing here sets it back to
        // false.
        final Observable<List<AbstractTimeLineContentItem>> timelineUpdates = Observable.combineLatest(
                mLocalTimelineManager.timeline(),
                hiddenContentIds,
                (items, hiddenIds) -> {
                    if (!hiddenIds.isEmpty()) {
                        for (AbstractTimeLineContentItem item : items) {
                            if (item instanceof TimeLineDisplayGroup) {
                                // Display groups are checked photo by photo against photo.id, so
                                // one photo can be hidden without hiding the rest of its group.
                                for (TimeLinePhoto photo : ((TimeLineDisplayGroup) item).entry) {
                                    if (hiddenIds.contains(photo.id)) {
                                        photo.entry.hidden = photo.entry.hidden.withStatus(true);
                                    }
                                }
                            } else {
                                if (hiddenIds.contains(item.getContent().id)) {
                                    item.getContent().hidden = item.getContent().hidden.withStatus(true);
                                }
                            }
                        }
                    }
                    return items;
                });

        final Observable<List<Advertisement>> sponsorsAdsUpdates =
                sponsoredAds();

        // Raw cast that treats the polls dataset's updates as lists of TimeLineItem.
        final Observable<List<TimeLineItem>> quickPollsUpdates =
                (Observable) mPollsReactiveDataset.getUpdates();

        // combineLatest emits only after every input has emitted once. For that reason every input
        // except the ads stream is wrapped in withDefault: a source silent for one second then
        // contributes an empty list, or null for the recent-attendee entry. The ads stream already
        // starts with an empty list. The last lambda parameter receives the quick-poll list.
        final Observable<List<TimeLineItem>> result = Observable.combineLatest(
                withDefault(timelineUpdates, Collections.emptyList()),
                withDefault(recentItemsUpdates, null),
                withDefault(customItems, Collections.emptyList()),
                sponsorsAdsUpdates,
                withDefault(quickPollsUpdates, Collections.emptyList()),
                (items, recentItemsUpdate, customItemss, sponsoredAdss, recentItems) -> {
                    Observable<TimeLineItem> timelineContent =
                            Observable.from(items);

                    Observable<TimeLineItem> polls = Observable.from(recentItems);

                    // The recent-attendee entry appears only if it is non-null and holds at least
                    // one item, so the null default simply leaves it out.
                    Observable<TimeLineItem> recentItemEntry =
                            recentItemsUpdate != null && recentItemsUpdate.getItems().size() > 0 ?
                                    Observable.just(recentItemsUpdate) :
                                    Observable.empty();

                    Observable<TimeLineItem> ads =
                            Observable.from(sponsoredAdss);

                    Observable<TimeLineItem> customItemsForTime =
                            Observable.from(customItemss);

                    // All five parts are merged and sorted by timestamp in descending order (right
                    // compared to left), so the newest item comes first whatever its source. The
                    // sort runs over in-memory lists, so each inner observable emits one list and
                    // completes, and the flatMap below just unwraps it.
                    return Observable.concat(timelineContent.filter((Func1<TimeLineItem, Boolean>) (Func1) emptyTimelineContentFilter),
                            polls,
                            recentItemEntry,
                            ads,
                            customItemsForTime)
                            .toSortedList((left, right) ->
                                    right.getTimeStamp().compareTo(left.getTimeStamp()));
                })
                .flatMap(UtilityFunctions.identity());

        return result;
    }

    /**
     * Shares one subscription to the source via publish, then races it against a one-second timer;
     * takeUntil cancels the timer on the source's first item. For example, a source emitting at
     * 300 ms yields only its own values, while one silent until 2 s yields defaultValue at 1 s and
     * then its real values.
     */
    private <T> Observable<T> withDefault(Observable<T> observable, T defaultValue) {
        return observable.publish(o ->
                Observable.timer(1, TimeUnit.SECONDS)
                        .map(t -> defaultValue)
                        .takeUntil(o)
                        .mergeWith(o));
    }

    /**
     * The returned stream starts with an empty list, then emits enriched ads whenever targets, ads
     * or hide markers change.
     */
    public Observable<List<Advertisement>> sponsoredAds() {
        final Observable<Set<String>> hiddenAdIds = mBriefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable.from(briefcases)
                        .ofType(AdsHideBriefcase.class)
                        .map(briefcase -> briefcase.attrs().targetId())
                        .toList()
                        .map(HashSet::new));

        // publish shares a single config subscription between the two branches, and zip pairs the
        // target map with the session map built from the same config. observeOn moves this map
        // building onto the computation scheduler.
        final Observable<Pair<Map<String, AdsTarget>, Map<String, Session>>>
                targetsById = configProvider.appStageConfigUpdates()
                .observeOn(Schedulers.computation())
                .publish(appStageConfig -> {
                    // we resolve all sessions, sponsors, exhibitors and speakers
                    return Observable.zip(
                            appStageConfig.switchMap(config -> {

                                final List<SponsorsFeature> sponsorsFeatures =
                                        config.data.getFeaturesByClass(SponsorsFeature.class);

                                final List<ExhibitorsFeature> exhibitorFeatures =
                                        config.data.getFeaturesByClass(ExhibitorsFeature.class);

                                @SuppressWarnings("unchecked")
                                final List<SpeakersFeature> speakersFeatures =
                                        config.data.getFeaturesByClass(SpeakersFeature.class);

                                // Sponsors, exhibitors and speakers are flattened into one stream;
                                // a feature with no item list contributes nothing.
                                final Observable<Identifiable> targets =
                                        Observable.concat(Observable.from(sponsorsFeatures)
                                                        .flatMapIterable(feature -> Utils.emptyIfNull(feature.getItems())),
                                                Observable.from(exhibitorFeatures)
                                                        .flatMapIterable(feature -> Utils.emptyIfNull(feature.getItems())),
                                                Observable.from(speakersFeatures)
                                                        .flatMapIterable(feature -> Utils.emptyIfNull(feature.getItems())));

                                // Keyed by id, so on duplicate ids the later item wins. Each item
                                // must implement AdsTarget, or the cast throws.
                                return targets.toMap(identifiable -> identifiable.getId(), identifiable -> (AdsTarget) identifiable);
                            }),
                            appStageConfig.switchMap(config -> {
                                // Personalized schedules are skipped, and sessions from the rest
                                // are keyed by id for the session ads below.
                                final Observable<ScheduleFeature> scheduleFeatures =
                                        Observable.from(config.data.getFeaturesByClass(ScheduleFeature.class))
                                                .filter(feature -> !feature.isPersonalized());
                                final Observable<Session> sessions = scheduleFeatures
                                        .flatMapIterable(ScheduleFeature::days)
                                        .flatMapIterable(Day::sessions);
                                return sessions.toMap(Session::id);
                            }),
                            Pair::create);
                });

        final Observable<List<Advertisement>> advertisementsWithFullTarget =
                Observable.combineLatest(
                        targetsById,
                        mSponsorAdsReactiveDataset.getUpdates(),
                        hiddenAdIds,
                        (targetsByIdMap, adsList, hiddenIds) -> {
                            // Each ad is rebuilt and written back into adsList at the same index,
                            // so the list emitted by the dataset is modified in place.
                            for (int i = 0; i < adsList.size(); i++) {
                                Advertisement ad = adsList.get(i);
                                final Advertisement.Builder builder = ad.toBuilder();
                                final AdsTarget byId = targetsByIdMap.first.get(ad.targetId());
                                final JsonNode targetInfoJson =
                                        ad.entities().defaultTargetNode();
                                AdsTarget entity = byId;
                                // When the config holds no target with the ad's targetId, the
                                // target is deserialized from the ad's own default target node;
                                // any failure leaves it null without an error.
                                if (entity == null) {
                                    try {
                                        entity = mMapper.treeToValue(
                                                targetInfoJson,
                                                AdsTarget.class);
                                    } catch (Exception ignored) {
                                    }
                                }
                                builder.entities(Advertisement.Entities.create(targetInfoJson, entity));

                                // Session ads get their session set directly on attrs. An unknown
                                // sessionId sets null, and filterHidden() then drops that ad.
                                if (ad.type().equals("ads.session")) {
                                    final Session sessionById = targetsByIdMap.second
                                            .get(ad.attrs().sessionId());
                                    ad.attrs().setSession(sessionById);
                                }

                                // Ads whose id is in the hidden set are rebuilt with hidden status
                                // true.
                                if (hiddenIds.contains(ad.id())) {
                                    builder.hidden(ad.hidden().withStatus(true));
                                }

                                adsList.set(i, builder.build());
                            }
                            return adsList;
                        });

        // The leading empty list lets agregate() combine at once, without waiting for config and
        // ads to load.
        return Observable.just(Collections.<Advertisement>emptyList())
                .concatWith(advertisementsWithFullTarget);
    }

    /**
     * Requests up to DEF_TIMELINE_ITEMS_LIMIT items, passing itemId as the first bound and null as
     * the second.
     */
    public Observable<List<AbstractTimeLineContentItem>> loadOlder(final String itemId) {
        return timelineReactiveDataset.update(itemId, null, DEF_TIMELINE_ITEMS_LIMIT);
    }

    /**
     * defer sends the contentUpdates signal at subscription time, once per subscriber, rather than
     * when loadNewer() is called; subscribeOn runs that work on the computation scheduler.
     */
    public Observable<List<AbstractTimeLineContentItem>> loadNewer(final String itemId) {
        return Observable.defer(
                (Func0<Observable<List<AbstractTimeLineContentItem>>>) () -> {
                    contentUpdates.onNext((Object) null);
                    // zip waits for all three updates. Ad and poll errors become null, so only a
                    // timeline failure fails the result, which carries the timeline items alone.
                    return Observable.zip(
                            timelineReactiveDataset.update(null, itemId, -1),
                            mSponsorAdsReactiveDataset.update().onErrorReturn(s -> null),
                            mPollsReactiveDataset.update().onErrorReturn(s -> null),
                            (timelineItems, ads, polls) -> timelineItems);
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Uses the default limit when either bound is null and -1 when both are given; for example,
     * updateItems("a", null) asks for 50 items.
     */
    public void updateItems(final String firstId, final String lastId) {
        timelineReactiveDataset.update(firstId, lastId,
                firstId == null || lastId == null ? DEF_TIMELINE_ITEMS_LIMIT : -1);
    }

    /**
     * Returns a new list of visible items but may change the items themselves: display groups get
     * their photo list replaced and polls get their vote time patched. A null hidden value counts
     * as visible.
     */
    public static List<TimeLineItem> filterHidden(List<? extends TimeLineItem> list,
                                                  Map<String, Object> hiddenState) {
        final Func1<Hidden, Boolean> notHiddenFilter = hidden -> hidden == null || !hidden.status();

        List<TimeLineItem> filtered = new ArrayList<>(list.size());

        for (final TimeLineItem item : list) {
            if (item instanceof TimeLinePost) {
                if (notHiddenFilter.call(((TimeLinePost) item).entry.hidden)) {
                    filtered.add(item);
                }
            } else if (item instanceof TimeLineDisplayGroup) {
                final TimeLineDisplayGroup group = (TimeLineDisplayGroup) item;
                final List<TimeLinePhoto> filteredGroupItems = new ArrayList<>(group.entry.size());
                for (TimeLinePhoto photo : group.entry) {
                    if (notHiddenFilter.call(photo.entry.hidden)) {
                        filteredGroupItems.add(photo);
                    }
                }
                // A group whose photos are all hidden is dropped entirely.
                if (filteredGroupItems.size() > 0) {
                    group.entry = filteredGroupItems;
                    filtered.add(group);
                }
            } else if (item instanceof QuickPollTimeLineItem) {
                final QuickPollTimeLineItem itemEntry = (QuickPollTimeLineItem) item;
                // The saved vote time is applied before the visibility check, so the check runs on
                // the patched item.
                fixVoteTimeIfPoll(itemEntry, hiddenState);
                if (PollDataUtils.nonHidden.call(itemEntry)) {
                    filtered.add(item);
                }
            } else if (item instanceof Advertisement) {
                final Advertisement advertisement = (Advertisement) item;
                // An ad is kept only if all of these hold: it is not a session ad or has a
                // resolved session, it is unscheduled or its scheduled time has passed, and it is
                // not hidden.
                if ((!"ads.session".equals(advertisement.type()) || advertisement.attrs().getSession() != null)
                        && (!advertisement.isScheduled() || System.currentTimeMillis() >= advertisement.scheduledAt().time().getTime())
                        && !advertisement.hidden().status()
                        && notHiddenFilter.call(advertisement.hidden())) {
                    filtered.add(item);
                }
            } else if (item instanceof LikeStory || item instanceof ReplyStory) {
                // Like and reply stories follow the hidden state of the item they target.
                AbstractStory entry = (AbstractStory) item;
                if (notHiddenFilter.call(entry.entry().target().hidden)) {
                    filtered.add(item);
                }
            } else {
                // Any other item type is kept unchanged.
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Looks up "showCongratsFor:" plus the poll id, e.g. "showCongratsFor:p1", and if the key is
     * present overwrites votedAt with its value. The stored value must be a Long, or the cast
     * throws.
     */
    private static void fixVoteTimeIfPoll(QuickPollTimeLineItem item, Map<String, Object> hiddenState) {
        if (item != null) {
            final String key = "showCongratsFor:" + item.entry.id;
            final Long savedTime = (Long) hiddenState.get(key);
            if (savedTime != null) {
                item.entry.votedAt = savedTime;
            }
        }
    }

}
