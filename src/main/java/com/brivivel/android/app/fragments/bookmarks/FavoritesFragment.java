/*
 * Shows the user's favorites for one event as a list grouped under feature names, and publishes
 * how many items it shows. onCreate injects dependencies from the app-stage component for appId
 * and eventId and builds the adapter. onViewCreated wires the RecyclerView, the empty-state text,
 * pull-to-refresh, and a combined stream of favorite briefcases and the parent's feature
 * selection. Each combined emission runs filterAndFillContent, which matches briefcase target ids
 * against the selected features' bookmarkable items. It then fills the adapter and pushes the new
 * total into countSubject, which getCountsObservable exposes.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FavoritesAdapter;
import com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseGroup;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.CountableContainer;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.BookmarkBriefcase;
import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class FavoritesFragment extends BaseAppFragment implements CountableContainer {

    public static FavoritesFragment newFavoritesFragment(String appId, String eventId) {
        return new FavoritesFragmentBuilder(appId, eventId).build();
    }

    /**
     * Filled from the fragment arguments by FavoritesFragmentBuilder.injectArguments. Both must be
     * set before onCreate, which uses them to select the injection component.
     */
    String appId;
    String eventId;

    @Inject
    ProfileReactiveDataset profileDataset;
    @Inject
    KeenHelper keenHelper;
    @Inject
    AppMetadataHelper metadataHelper;
    /**
     * Injected through its own qualifier; only briefcases whose event id equals this value are
     * shown.
     */
    @BriefcaseEventId
    @Inject
    String briefcaseEventId;
    @Inject
    BriefcaseHelper briefcaseHelper;
    @Inject
    FollowBookmarkController followBookmarkController;
    @Inject
    SessionReminderController sessionReminderController;
    @Inject
    Cursor<HubSettings> hubSettingsCursor;
    @Inject
    AppConfigsProvider appConfigsProvider;
    @Inject
    Cursor<Briefcases.State> briefcasesStateCursor;

    @BindView(R.id.empty_text)
    TextView mEmptyText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Starts at 0. As a BehaviorSubject, it replays the latest count to each new subscriber, so
     * observers get a value even before the first fill.
     */
    private BehaviorSubject<Integer> countSubject = BehaviorSubject.create(0);

    private FavoritesAdapter favoritesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection needs appId and eventId to be set already. It must run before the adapter is
        // built, because the adapter takes injected objects.
        BrivivelApplication.getApp(getActivity()).getOrCreateAppStageComponent(appId, eventId).inject(this);

        favoritesAdapter = new FavoritesAdapter(getActivity(), hubSettingsCursor.getState(), followBookmarkController, sessionReminderController);
        favoritesAdapter.setOnItemClickListener(this::handleItemClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setAdapter(favoritesAdapter);
        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(
                        getActivity(),
                        R.drawable.divider_guide_section_header,
                        0,
                        R.drawable.divider_guide_list,
                        Integer.valueOf(1)));

        // Only full-data change notifications reach this observer, since onChanged is the only
        // method overridden. It swaps between the empty-state text and the list.
        favoritesAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (favoritesAdapter.getItemCount() == 0) {
                    final String filteringValue = "";
                    if (TextUtils.isEmpty(filteringValue)) {
                        mEmptyText.setText(R.string.no_favorites);
                        // The icon is set as the top compound drawable, so it appears above the
                        // message.
                        mEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favorites_empty, 0, 0);
                    } else {
                        mEmptyText.setText(getString(R.string.no_results_found_for_s, ""));
                        mEmptyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_empty, 0, 0);
                    }
                    mEmptyText.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mEmptyText.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        //lock pull-to-refresh until a profile is available
        mSwipeRefreshLayout.setEnabled(false);
        // Pull-to-refresh stays locked until the profile dataset emits a non-null profile. The
        // enable runs on the main thread because it touches a view.
        keepUntilDestroyView(profileDataset.getUpdates()
                .filter(RxUtils.notNull)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(profile -> mSwipeRefreshLayout.setEnabled(true)));
        // Only social apps get a refresh action, which asks briefcaseHelper to sync. The spinner
        // is stopped by the briefcase-state subscription further down.
        if (metadataHelper.isSocial()) {
            mSwipeRefreshLayout.setOnRefreshListener(() -> briefcaseHelper.sync());
            mSwipeRefreshLayout.setColorSchemeResources(
                    R.color.appearance_light_blue,
                    R.color.appearance_green,
                    R.color.appearance_yellow,
                    R.color.appearance_red);
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        // For each emitted briefcase collection, keeps only BookmarkBriefcase entries of the
        // favorite type that are not hidden and belong to briefcaseEventId, gathered back into one
        // list.
        final Observable obs
                = briefcaseHelper.getBriefcaseObservable()
                .flatMap(briefcases -> Observable
                        .from(briefcases)
                        .ofType(BookmarkBriefcase.class)
                        .filter(favoriteBriefcase -> BookmarkBriefcase.BookmarkType.favorite.equals(favoriteBriefcase.getBookmarkType())
                                && !favoriteBriefcase.isBriefcaseHidden()
                                && briefcaseEventId.equals(favoriteBriefcase.getEventId()))
                        .toList());

        // Requires a parent fragment that implements FavoritesHost; otherwise this cast or the
        // call throws. distinctUntilChanged ignores a re-selection of the same group.
        final Observable featureSelectionObs
                = ((FavoritesHost) getParentFragment()).getFeatureBriefcaseGroup().distinctUntilChanged();

        // combineLatest waits until all three sources have emitted, then emits again on every
        // change of selection or briefcases; the search text stays an empty string. The 100 ms
        // debounce merges close changes: a selection switch and a briefcase update 50 ms apart
        // cause one rebuild. onBackpressureLatest keeps only the newest triple.
        final Subscription obsToBindList = Observable.combineLatest(
                //initial search text
                Observable.just(""),
                featureSelectionObs,
                obs,
                Triple::create).debounce(100, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Because the streams are raw-typed, the triple's parts are cast back to their
                    // known types: text, selected group, and favorite briefcases.
                    Triple triple = (Triple) t;
                    filterAndFillContent((String) triple.first, (FeatureBriefcaseGroup) triple.second,
                            (List<BookmarkBriefcase>) triple.third);
                });

        keepUntilDestroyView(obsToBindList);

        // Maps each briefcase state to its sync flag, keeps the values that RxUtils.not lets
        // through, and stops the refresh spinner on each one.
        keepUntilDestroyView(RxUtils.asObservable(briefcasesStateCursor)
                .map(state -> state.viewState().sync())
                .filter(RxUtils.not)
                .subscribe(isDone -> mSwipeRefreshLayout.setRefreshing(false))
        );
    }

    private <T extends Feature & BookmarkableFeature> void filterAndFillContent(final String needle, FeatureBriefcaseGroup idGroup, List<BookmarkBriefcase> briefcases) {

        // Target ids go into a set, so each lookup in filterItems is a hash check rather than a
        // list scan.
        Set<String> targetIds = new HashSet<>();
        for (BookmarkBriefcase briefcase : briefcases) {
            targetIds.add(briefcase.getTargetId());
        }

        // A new list is built from the configured features, so appending the attendee feature
        // leaves the config's own list unchanged.
        final List<Feature> features = new ArrayList<>(appConfigsProvider.getAppStageConfig().data.features);
        // Attendees taken from the briefcases themselves form an extra feature, appended last, so
        // they pass through the same filtering as the rest.
        features.add(hackAttendeeFeature(briefcases));

        int newCount = 0;
        final List items = new LinkedList();
        for (Feature feature : features) {
            // "all" accepts every feature; otherwise only the feature whose id equals the selected
            // group's featureId passes.
            if ("all".equals(idGroup.featureId)
                    || feature.id().equals(idGroup.featureId)) {
                if (feature instanceof BookmarkableFeature) {
                    boolean isSchedule = feature instanceof ScheduleFeature;
                    // Personalized schedules are skipped entirely and add nothing to the list or
                    // the count.
                    if (isSchedule && ((ScheduleFeature) feature).isPersonalized()) {
                        continue;
                    }
                    final List featureData = new LinkedList();

                    if (isSchedule) {
                        final List sessions = filterItems(((ScheduleFeature) feature).getBookmarkableItems(), targetIds, needle);
                        // Sessions are sorted by day before display, and the count adds the number
                        // of filtered sessions.
                        featureData.addAll(Utils.sortSessionsByDay(sessions));
                        newCount += sessions.size();
                    } else {
                        final BookmarkableFeature<Bookmarkable> bookmarkableFeature
                                = (BookmarkableFeature<Bookmarkable>) feature;
                        featureData.addAll(filterItems(bookmarkableFeature.getBookmarkableItems(), targetIds, needle));
                        newCount += featureData.size();
                    }

                    // A feature-name header is added only in the "all" view and only for features
                    // that have matches. For example, with "all" selected and two favorite items
                    // in one feature, the list gains that feature's name followed by both items,
                    // and the count grows by 2. With that feature selected alone, only the two
                    // items are added.
                    if (featureData.size() > 0
                            && "all".equals(idGroup.featureId)) {
                        items.add(feature.name());
                    }
                    items.addAll(featureData);
                }
            }
        }
        // The adapter receives the whole list before the count is published; header names are not
        // counted.
        favoritesAdapter.setItems(items);
        countSubject.onNext(newCount);
    }

    /**
     * Keeps an item only if its id is among the favorite targets and it matches the needle. The
     * input order is preserved.
     */
    private static <I extends Bookmarkable> List<I> filterItems(List<I> items, Set<String> ids, String needle) {

        final List<I> filteredItems = new ArrayList<>(items.size());
        for (I item : items) {
            if (ids.contains(item.getId())
                    && Utils.match(needle, item)) {
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    private FakeAttendeeFeature hackAttendeeFeature(List<BookmarkBriefcase> bookmarkBriefcases) {
        List<Attendee> attendees = new ArrayList<>();
        for (BookmarkBriefcase bookmarkBriefcase : bookmarkBriefcases) {
            if (bookmarkBriefcase.getTarget() instanceof Attendee) {
                attendees.add((Attendee) bookmarkBriefcase.getTarget());
            }
        }
        // Briefcases whose target is not an Attendee are skipped, so with no bookmarked attendees
        // this feature is built with an empty list.
        return new FakeAttendeeFeature(attendees, hubSettingsCursor.getState(), getActivity());
    }

    private void handleItemClick(Object item) {
        final SwitcherParams params = NavigationParams.fromObjectItem(item);
        // A null result means the item gives no navigation target, and the click is ignored.
        if (params != null) {
            contentSwitcher().switchContent(params);
        }
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.favorites);
    }

    @Override
    public Observable<Integer> getCountsObservable() {
        return countSubject.asObservable();
    }
}
