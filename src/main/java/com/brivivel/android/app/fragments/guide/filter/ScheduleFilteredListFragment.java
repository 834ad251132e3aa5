/*
 * Shows the sessions of one schedule feature as a time-sorted list narrowed by a track filter, and
 * builds the separate filters screen for that list. The base class drives the flow.
 * getMetadataObservable supplies the feature on each config update, and getItems flattens its days
 * into sessions. filterItem keeps the sessions that pass filterData.check, and showItems sorts
 * them and hands them to the adapter. createFilterFragment passes the same filterData object to
 * the filters screen. onCreate must run before onViewCreated, because the adapter it creates is
 * attached to the RecyclerView there and also drives the sticky section header.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.schedule.ScheduleSessionsAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.items.Day;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SessionParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.RxStateLinearLayoutManager;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ScheduleFilteredListFragment extends BaseFilteredListFragment<ScheduleFiltersFragment.ScheduleFilterData, Session, ScheduleFeature> implements AppStageInjectable {

    /**
     * keenHelper and sessionReminderController are assigned by
     * ScheduleFilteredListFragment_MembersInjector. sessionReminderController must be set before
     * onCreate passes it to the adapter, and keenHelper is read on each session click.
     */
    KeenHelper keenHelper;

    SessionReminderController sessionReminderController;

    /**
     * Set from the "paramFeatureID" argument by
     * ScheduleFilteredListFragmentBuilder.injectArguments; getMetadataObservable looks up the
     * feature with it.
     */
    String featureId;

    /**
     * Starts as an empty filter, which lets every session through; onCreate may replace it with a
     * filter taken from the arguments.
     */
    ScheduleFiltersFragment.ScheduleFilterData filterData = new ScheduleFiltersFragment.ScheduleFilterData();

    private ScheduleSessionsAdapter mAdapter;

    public static ScheduleFilteredListFragment create(final String featureId) {
        return new ScheduleFilteredListFragmentBuilder(featureId).build();
    }

    /**
     * The builder ignores a null filterData, so that case gives the same fragment as
     * create(featureId).
     */
    public static ScheduleFilteredListFragment create(
            final String feature,
            final ScheduleFiltersFragment.ScheduleFilterData filterData) {

        return new ScheduleFilteredListFragmentBuilder(feature)
                .filterData(filterData)
                .build();
    }

    /**
     * The filters screen built here starts with a new empty selection, unlike
     * createFilterFragment, which passes the list's current filterData.
     */
    public static ScheduleFiltersFragment createFiltersFragment(
            List<Session> session,
            ScheduleFeature scheduleFeature,
            Context context
    ) {
        final ScheduleFiltersFragment.ScheduleFilterData filterData = new ScheduleFiltersFragment.ScheduleFilterData();
        return getFiltersFragment(session, scheduleFeature, filterData, context);
    }

    /**
     * Turns each session into a StrippedSession built against the track index map, so the filters
     * screen receives the sessions in that form together with the sorted track list.
     */
    private static ScheduleFiltersFragment getFiltersFragment(
            List<Session> session,
            ScheduleFeature scheduleFeature,
            ScheduleFiltersFragment.ScheduleFilterData scheduleFilterData, Context context) {

        ArrayList<Track> allTracks = new ArrayList<>(ScheduleFiltersHelper.getUniqueTracks(session, scheduleFeature, context));

        // Maps each track id to its position in allTracks. These positions must stay aligned with
        // allTracks, because ScheduleFiltersFragment's check resolves bit i of a session's
        // trackMap through allTracks.get(i). For example, sorted tracks [A, B] give {A→0, B→1}.
        final Map<String, Integer> trackIndexes = new HashMap<>();
        for (int i = 0; i < allTracks.size(); i++) {
            trackIndexes.put(allTracks.get(i).id(), i);
        }

        // conversion and tracks indexing
        final ArrayList<StrippedSession> allSessions = new ArrayList<>(session.size());
        for (Session session1 : session) {
            allSessions.add(new StrippedSession(session1, trackIndexes));
        }

        return new ScheduleFiltersFragmentBuilder(allSessions, allTracks, scheduleFilterData).build();
    }

    @Override
    protected Observable<Session> getItems(final ScheduleFeature feature) {
        // Emits every session of every day in day order; the real ordering is applied later in
        // showItems.
        return Observable.from(feature.days())
                .flatMapIterable(Day::sessions);
    }

    @Override
    protected boolean filterItem(Session session, ScheduleFiltersFragment.ScheduleFilterData filterData) {
        return filterData.check(session);
    }

    @Override
    protected void showItems(List<Session> sessions) {
        // Sorts the passed list in place, so the caller's list is reordered as well, before the
        // adapter receives it.
        Collections.sort(sessions, ScheduleFeature.SESSION_TIME_SORT_COMPARATOR);
        mAdapter.setItems(sessions);
    }

    @Override
    protected ScheduleFiltersFragment.ScheduleFilterData getFilterData() {
        return getScheduleFilterData();
    }

    protected ScheduleFiltersFragment.ScheduleFilterData getScheduleFilterData() {
        return filterData;
    }

    @Override
    protected BaseFilterFragment createFilterFragment(List<Session> sessions, ScheduleFeature feature) {
        // Passes the same filterData instance that the list filters with, so the filters screen
        // starts from the current selection.
        return getFiltersFragment(sessions, feature, getScheduleFilterData(), getActivity());
    }

    @Override
    protected boolean hasFilterOptions(List<Session> sessions, ScheduleFeature feature) {
        // True only when the feature supports multiple tracks and the sessions use more than one
        // unique listed track.
        return ScheduleFiltersHelper.hasFilters(sessions, feature, getActivity());
    }

    @Override
    protected boolean isFilterable(ScheduleFeature feature) {
        return ScheduleFiltersHelper.isFilterFeaturePresent(feature);
    }

    @Override
    protected Observable<ScheduleFeature> getMetadataObservable() {
        return getBaseActivity()
                .getAppConfigsProvider()
                .appStageConfigUpdates()
                .map((AppStageConfig appStageConfig) -> {
                    // The cast expects the feature with this id to be a ScheduleFeature. A missing
                    // feature throws inside map, which RxJava delivers as onError; that ends the
                    // stream, so later config updates are not seen.
                    final ScheduleFeature scheduleFeature = (ScheduleFeature) appStageConfig.data.getFeatureById(featureId);
                    if (scheduleFeature == null) {
                        throw new IllegalStateException("Feature not found");
                    }
                    return scheduleFeature;
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new ScheduleSessionsAdapter(
                getActivity(), sessionReminderController,
                true);
        // A click first reports the session to analytics under its feature id and then switches
        // the content to the session detail.
        mAdapter.setSessionClickListener(session -> {
            keenHelper.reportObjectDetails(session.settings().featureId(),
                    session.type(),
                    session.id(),
                    session.settings().featureId(),
                    "feature");

            contentSwitcher()
                    .switchContent(ContentTypes.SESSION, SessionParams.create(session));
        });

        // A filter parcelable under the "filter" argument replaces the default empty filter;
        // without one, the default is kept.
        if (getArguments() != null) {
            ScheduleFiltersFragment.ScheduleFilterData data = getArguments()
                    .getParcelable("filter");
            if (data != null) {
                filterData = data;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(
                new TwoWayDividerDecoration(
                        getActivity(),
                        R.drawable.divider_guide_section_header,
                        1,
                        R.drawable.divider_guide_list
                )
        );

        // Inflates with attachToRoot false so the header gets layout params from sticky_content,
        // then adds it to that container explicitly.
        View header = LayoutInflater.from(getContext())
                .inflate(mAdapter.getSectionHeaderLayout(),
                        (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content),
                        false);
        ((ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content)).addView(header);
        // Recomputes the sticky header from the adapter's state on every scroll event.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mAdapter);
            }
        });
        // Each state from layoutStates that does not report shouldSkip waits for a 50 ms polling
        // tick at which the RecyclerView is neither animating nor computing layout. concatMap
        // handles one state at a time, so a burst of layouts queues up rather than overlapping.
        RxStateLinearLayoutManager layoutManager = new RxStateLinearLayoutManager(getActivity());

        // re-apply the sticky header once layout has settled
        keepUntilDestroyView(
                layoutManager
                        .layoutStates
                        .filter(s -> !s.shouldSkip())
                        .concatMap(state -> Observable.interval(50, TimeUnit.MILLISECONDS)
                                .filter(l -> !mRecyclerView.isAnimating() && !mRecyclerView.isComputingLayout())
                                .first()
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(state -> mStickyHeaderLayout.doTheStickyThing(mRecyclerView, mAdapter))
        );

        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
