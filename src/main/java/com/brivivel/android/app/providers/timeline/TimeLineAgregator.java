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

    private final PublishSubject<Object> contentUpdates = PublishSubject.a();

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

        final Observable<Set<String>> hiddenContentIds = mBriefcaseHelper.getBriefcaseObservable()
                .g(briefcases -> Observable.b(briefcases)
                        .b(ContentHideBriefcase.class)
                        .j(briefcase -> briefcase.attrs().contentId())
                        .y()
                        .j(list -> new HashSet<>(list)));

        final Observable<List<AbstractTimeLineContentItem>> timelineUpdates = Observable.a(
                mLocalTimelineManager.timeline(),
                hiddenContentIds,
                (items, hiddenIds) -> {
                    if (!hiddenIds.isEmpty()) {
                        for (AbstractTimeLineContentItem item : items) {
                            if (item instanceof TimeLineDisplayGroup) {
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

        final Observable<List<TimeLineItem>> quickPollsUpdates =
                mPollsReactiveDataset.getUpdates();

        final Observable<List<TimeLineItem>> result = Observable.a(
                withDefault(timelineUpdates, Collections.emptyList()),
                withDefault(recentItemsUpdates, null),
                withDefault(customItems, Collections.emptyList()),
                sponsorsAdsUpdates,
                withDefault(quickPollsUpdates, Collections.emptyList()),
                (items, recentItemsUpdate, customItemss, sponsoredAdss, recentItems) -> {
                    Observable<TimeLineItem> timelineContent =
                            Observable.b(items);

                    Observable<TimeLineItem> polls = Observable.b(recentItems);

                    Observable<TimeLineItem> recentItemEntry =
                            recentItemsUpdate != null && recentItemsUpdate.getItems().size() > 0 ?
                                    Observable.b(recentItemsUpdate) :
                                    Observable.d();

                    Observable<TimeLineItem> ads =
                            Observable.b(sponsoredAdss);

                    Observable<TimeLineItem> customItemsForTime =
                            Observable.b(customItemss);

                    return Observable.a(timelineContent.e(emptyTimelineContentFilter),
                            polls,
                            recentItemEntry,
                            ads,
                            customItemsForTime)
                            .b((left, right) ->
                                    right.getTimeStamp().compareTo(left.getTimeStamp()));
                })
                .g(UtilityFunctions.b());

        return result;
    }

    private <T> Observable<T> withDefault(Observable<T> observable, T defaultValue) {
        return observable.m(o ->
                Observable.b(1, TimeUnit.SECONDS)
                        .j(t -> defaultValue)
                        .i(o)
                        .f(o));
    }

    public Observable<List<Advertisement>> sponsoredAds() {
        final Observable<Set<String>> hiddenAdIds = mBriefcaseHelper.getBriefcaseObservable()
                .g(briefcases -> Observable.b(briefcases)
                        .b(AdsHideBriefcase.class)
                        .j(briefcase -> briefcase.attrs().targetId())
                        .y()
                        .j(HashSet::new));

        final Observable<Pair<Map<String, AdsTarget>, Map<String, Session>>>
                targetsById = configProvider.appStageConfigUpdates()
                .a(Schedulers.b())
                .m(appStageConfig -> {
                    // we resolve all sessions, sponsors, exhibitors and speakers
                    return Observable.b(
                            appStageConfig.n(config -> {

                                final List<SponsorsFeature> sponsorsFeatures =
                                        config.data.getFeaturesByClass(SponsorsFeature.class);

                                final List<ExhibitorsFeature> exhibitorFeatures =
                                        config.data.getFeaturesByClass(ExhibitorsFeature.class);

                                @SuppressWarnings("unchecked")
                                final List<SpeakersFeature> speakersFeatures =
                                        config.data.getFeaturesByClass(SpeakersFeature.class);

                                final Observable<Identifiable> targets =
                                        Observable.a(Observable.b(sponsorsFeatures)
                                                        .h(feature -> Utils.emptyIfNull(feature.getItems())),
                                                Observable.b(exhibitorFeatures)
                                                        .h(feature -> Utils.emptyIfNull(feature.getItems())),
                                                Observable.b(speakersFeatures)
                                                        .h(feature -> Utils.emptyIfNull(feature.getItems())));

                                return targets.r(identifiable -> identifiable.getId());
                            }),
                            appStageConfig.n(config -> {
                                final Observable<ScheduleFeature> scheduleFeatures =
                                        Observable.b(config.data.getFeaturesByClass(ScheduleFeature.class))
                                                .e(feature -> !feature.isPersonalized());
                                final Observable<Session> sessions = scheduleFeatures
                                        .h(ScheduleFeature::days)
                                        .h(Day::sessions);
                                return sessions.r(Session::id);
                            }),
                            Pair::create);
                });

        final Observable<List<Advertisement>> advertisementsWithFullTarget =
                Observable.a(
                        targetsById,
                        mSponsorAdsReactiveDataset.getUpdates(),
                        hiddenAdIds,
                        (targetsByIdMap, adsList, hiddenIds) -> {
                            for (int i = 0; i < adsList.size(); i++) {
                                Advertisement ad = adsList.get(i);
                                final Advertisement.Builder builder = ad.toBuilder();
                                final AdsTarget byId = targetsByIdMap.first.get(ad.targetId());
                                final JsonNode targetInfoJson =
                                        ad.entities().defaultTargetNode();
                                AdsTarget entity = byId;
                                if (entity == null) {
                                    try {
                                        entity = mMapper.treeToValue(
                                                targetInfoJson,
                                                AdsTarget.class);
                                    } catch (Exception ignored) {
                                    }
                                }
                                builder.entities(Advertisement.Entities.create(targetInfoJson, entity));

                                if (ad.type().equals("ads.session")) {
                                    final Session sessionById = targetsByIdMap.second
                                            .get(ad.attrs().sessionId());
                                    ad.attrs().setSession(sessionById);
                                }

                                if (hiddenIds.contains(ad.id())) {
                                    builder.hidden(ad.hidden().withStatus(true));
                                }

                                adsList.set(i, builder.build());
                            }
                            return adsList;
                        });

        return Observable.b(Collections.<Advertisement>emptyList())
                .e(advertisementsWithFullTarget);
    }

    public Observable<List<AbstractTimeLineContentItem>> loadOlder(final String itemId) {
        return timelineReactiveDataset.update(itemId, null, DEF_TIMELINE_ITEMS_LIMIT);
    }

    public Observable<List<AbstractTimeLineContentItem>> loadNewer(final String itemId) {
        return Observable.a(
                (Func0<Observable<List<AbstractTimeLineContentItem>>>) () -> {
                    contentUpdates.a((Object) null);
                    return Observable.b(
                            timelineReactiveDataset.update(null, itemId, -1),
                            mSponsorAdsReactiveDataset.update().l(s -> null),
                            mPollsReactiveDataset.update().l(s -> null),
                            (timelineItems, ads, polls) -> timelineItems);
                })
                .b(Schedulers.b());
    }

    public void updateItems(final String firstId, final String lastId) {
        timelineReactiveDataset.update(firstId, lastId,
                firstId == null || lastId == null ? DEF_TIMELINE_ITEMS_LIMIT : -1);
    }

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
                if (filteredGroupItems.size() > 0) {
                    group.entry = filteredGroupItems;
                    filtered.add(group);
                }
            } else if (item instanceof QuickPollTimeLineItem) {
                final QuickPollTimeLineItem itemEntry = (QuickPollTimeLineItem) item;
                fixVoteTimeIfPoll(itemEntry, hiddenState);
                if (PollDataUtils.nonHidden.call(itemEntry)) {
                    filtered.add(item);
                }
            } else if (item instanceof Advertisement) {
                final Advertisement advertisement = (Advertisement) item;
                if ((!"ads.session".equals(advertisement.type()) || advertisement.attrs().getSession() != null)
                        && (!advertisement.isScheduled() || System.currentTimeMillis() >= advertisement.scheduledAt().time().getTime())
                        && !advertisement.hidden().status()
                        && notHiddenFilter.call(advertisement.hidden())) {
                    filtered.add(item);
                }
            } else if (item instanceof LikeStory || item instanceof ReplyStory) {
                AbstractStory entry = (AbstractStory) item;
                if (notHiddenFilter.call(entry.entry().target().hidden)) {
                    filtered.add(item);
                }
            } else {
                filtered.add(item);
            }
        }
        return filtered;
    }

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
