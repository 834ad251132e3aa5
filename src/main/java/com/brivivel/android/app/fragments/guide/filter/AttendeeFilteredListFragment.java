/*
 * Shows a paged, searchable list of attendees, narrowed by an attendee filter, either to open an
 * attendee's details or, in selector mode, to return one attendee to the calling activity. All
 * screen data lives in one immutable State: every change is a function pushed into the actions
 * subject, and scan applies these in order. The fragment-long subscription records each result in
 * currentState, and the view subscription redraws the list, the filter panel and the progress
 * indicator from it. performSearch replaces the list with a first page, and loadMore appends the
 * next page using the stored cursor. Both requests go through one SerialSubscription, which is
 * cleared in onStop.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FilterPanelController;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.search.FilterSearchView;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class AttendeeFilteredListFragment extends AbstractSearchableFragment<FilterSearchView>
        implements ParametrizedFragment<AttendeeFilteredListParams>, AppStageInjectable {
    /**
     * loadMore runs when fewer than this many items follow the last visible one. For example, with
     * 40 items and position 36 visible, 40 - 36 = 4, which is below 5, so the next page is
     * requested.
     */
    private static final int LOAD_MORE_TRESHOLD = 5;
    private AttendeeFilteredListParams params;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.filter_results_layout) View mFilterResultsView;
    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;

    KeenHelper keenHelper;
    FollowBookmarkController mBookmarkController;
    RpcApi rpcApi;

    @BindView(R.id.progress_layout) ViewGroup progressLayout;

    Cursor<HubSettings> hubSettingsCursor;
    Cursor<AppearanceSettings.Colors> appColorsCursor;
    /**
     * replay(1) means a subscriber that arrives later, such as the view subscription after the
     * view is recreated, gets the latest State at once.
     */
    private Observable<State> stateObservable;
    private State currentState;
    /**
     * Each emitted function is a reducer that is applied to the previous State.
     */
    private PublishSubject<Func1<State, State>> actions = PublishSubject.create();
    /**
     * Holds at most one request at a time: setting a new subscription unsubscribes the previous
     * one, so a new search or page fetch drops the pending response of the earlier one.
     */
    private SerialSubscription serialSubscription = new SerialSubscription();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = getContentParams(this);
        // Gives getState a value from the start, before any emission; the subscription below
        // overwrites it, beginning with the scan seed.
        currentState = State.create(params.attendeeFilter());
        // Each queued action turns the previous state into the next one
        stateObservable = actions.scan(State.create(params.attendeeFilter()), (state, func) -> {
            return func.call(state);
        }).replay(1).autoConnect();
        // Tied to the fragment rather than the view, so currentState keeps following actions even
        // while no view exists.
        keepUntilDestroy(stateObservable.subscribe(state -> {
            currentState = state;
        }));
        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), mBookmarkController, !params.isSelector());
        // In selector mode, a tap puts the attendee in the result under the key "attendee" and
        // closes the activity; otherwise the tap opens the attendee's detail screen.
        if (params.isSelector()) {
            mAttendeeAdapter.setOnItemClickListener(item -> {
                Intent intent = new Intent();
                intent.putExtra("attendee", item);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            });
        } else {
            mAttendeeAdapter.setOnItemClickListener(item -> {
                contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(item));
            });
        }
        setSearchType(AbstractSearchableFragment.SearchType.STANDALONE);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback passed to the panel controller resets the state to an empty filter and
        // hides the panel.
        filterPanelController = new FilterPanelController(getActivity(), mFilterResultsView, () -> {
            onFilterChanged(AttendeeFilter.empty());
            changeFilterPanelVisibility(false);
        });

        AppearanceSettings.Colors colors = getBaseActivity().getAppColors();
        Utils.setupBackPressToolbar(getBaseActivity(), mToolbar, colors);
        filterPanelController.setPanelColor(colors.background());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mStickyHeaderLayout.setVisibility(View.GONE);

        // The query is stored in State before searching, so onStart can repeat the search with the
        // same phrase later.
        keepUntilDestroyView(searchObs.subscribe(str -> {
            swap(source -> source.toBuilder().query(str).build());
            performSearch(str);
        }));

        mBookmarkController.updateBookmarks();
        mRecyclerView.setAdapter(mAttendeeAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(),
                R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list
        ));
        if (params.isSelector()) {
            // In selector mode the navigation icon becomes a close icon, tinted with the current
            // foreground color.
            mToolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close, appColorsCursor.getState().foreground()));
        }
        getBaseActivity().setSupportActionBar(mToolbar);

        // Redraws the screen from each State. Hub settings decide whether position and company are
        // shown, the panel is visible only for a non-empty filter, and the progress layout appears
        // only while a further page is loading.
        keepUntilDestroyView(stateObservable.subscribe(state -> {
            List<Attendee> attendees = state.getAttendees();
            AttendeeFilter filter = state.getFilter();

            HubSettings hubSettings = hubSettingsCursor.getState();
            mAttendeeAdapter.showPosition(!hubSettings.hideProfilePosition);
            mAttendeeAdapter.showCompany(!hubSettings.hideProfileCompany);
            mAttendeeAdapter.setItems(attendees);
            filterPanelController.setFilteredResultCount(state.getTotalCount());

            Utils.setEmptyPlaceholderForSearch(attendees.size(), getSearchPhrase(), mEmptyText);
            changeFilterPanelVisibility(!filter.isEmpty());

            progressLayout.setVisibility(state.isLoadingMore() ? View.VISIBLE : View.GONE);
        }));
        // This cast holds because a LinearLayoutManager was set above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mAttendeeAdapter);
                int totalCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                if (totalCount - lastVisible < LOAD_MORE_TRESHOLD) {
                    loadMore();
                }
            }

            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    private FilterPanelController filterPanelController;
    private AttendeeAdapter mAttendeeAdapter;

    @Override
    protected void bindSearchView(FilterSearchView searchView) {
        super.bindSearchView(searchView);
        if (params.availableFilters().isEmpty()) {
            searchView.setFilterVisible(false);
        } else {
            searchView.setFilterVisible(true);
            searchView.setFilterClickListener(view -> {
                AttendeeFilter filter = getState().getFilter();
                contentSwitcher()
                        .switchContentForResult(ContentTypes.ATTENDEE_FILTER,
                                AttendeeFilterParams.create(filter, params.availableFilters()),
                                0
                        );
            });
        }
    }

    /**
     * The chain from the subject through scan and replay to the subscribers runs synchronously, so
     * currentState already holds the new State when this returns.
     */
    private void swap(Func1<State, State> action) {
        actions.onNext(action);
    }

    /**
     * Returns the last State recorded by the subscription in onCreate.
     */
    private State getState() {
        return currentState;
    }

    /**
     * Repeats the search with the stored query each time the fragment starts, because onStop drops
     * any request that is still running.
     */
    @Override public void onStart() {
        super.onStart();
        performSearch(getState().getQuery());
    }

    /**
     * Builds the config from the given query and the current filter, and sets refreshing, which
     * blocks loadMore. On success, the returned page replaces the list and sets hasNext, the total
     * and the cursor. On error, only the loading flags are cleared, so the old list stays.
     */
    private void performSearch(String query) {
        final AttendeesConfig config = AttendeesConfig.search(query, getState().getFilter());
        swap(state -> state.toBuilder().isRefreshing(true).build());
        keenHelper.reportAttendeeSearch(query);
        Subscription subscription = rpcApi.attendeesInitialConfig(config)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    List<Attendee> attendees = response.items();
                    removeSelf(attendees);
                    timber.log.Timber.d("initial loaded, cursor: %s", response.cursor());
                    swap(state -> state.toBuilder()
                            .isLoadingMore(false)
                            .isRefreshing(false)
                            .attendees(attendees)
                            .hasNext(response.hasNext())
                            .totalCount(response.totalCount())
                            .cursor(response.cursor())
                            .build()
                    );
                }, e -> {
                    swap(state -> state.toBuilder().isLoadingMore(false).isRefreshing(false).build());
                });
        // Cancels any earlier search or page fetch, so only the latest response updates State.
        serialSubscription.set(subscription);
    }

    /**
     * In selector mode, removes the first attendee whose badge id equals myBadgeId, in place, so
     * users cannot pick themselves. At most one entry is removed.
     */
    private void removeSelf(List<Attendee> attendees) {
        if (params.isSelector()) {
            for (int i = 0; i < attendees.size(); i++) {
                if (params.myBadgeId().equals(attendees.get(i).badge().id())) {
                    attendees.remove(i);
                    return;
                }
            }
        }
    }

    private void loadMore() {
        State state = getState();
        // A page is fetched only when the server reported more results, a cursor exists, and no
        // first-page search is running.
        if (state.hasNext() && state.getCursor() != null && !state.isRefreshing()) {
            swap(s -> s.toBuilder().isLoadingMore(true).build());
            timber.log.Timber.d("loading more with cursor: %s", state.getCursor());
            Subscription subscription = rpcApi.attendeesFetchPage(state.getCursor())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Appends to the list in the State current when the reply arrives. The
                        // work is done on new lists, so the earlier State's list is not changed.
                        swap(s -> {
                            List<Attendee> attendees = new ArrayList<>();
                            attendees.addAll(s.getAttendees());
                            List<Attendee> newAttendees = new ArrayList<>(response.items());
                            removeSelf(newAttendees);
                            attendees.addAll(newAttendees);
                            timber.log.Timber.d("incremental loaded, cursor: %s", response.cursor());
                            return s.toBuilder()
                                         .cursor(response.cursor())
                                         .isLoadingMore(false)
                                         .hasNext(response.hasNext())
                                         .totalCount(response.totalCount())
                                         .attendees(attendees)
                                         .build();
                        });
                    }, e -> {
                        // Only the loading flag is cleared; hasNext and the cursor stay, so a
                        // later scroll tries the same page again.
                        swap(s -> s.toBuilder().isLoadingMore(false).build());
                    });
            serialSubscription.set(subscription);
        }
    }

    @Override public void onStop() {
        // Setting an empty subscription unsubscribes the pending request, so no reply updates
        // State while the fragment is stopped.
        serialSubscription.set(Subscriptions.empty());
        super.onStop();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_filtered_list;
    }

    @Override protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override public void injectMembers(AppStageComponent appComponent) {
        appComponent.inject(this);
    }

    @Override public void onResume() {
        super.onResume();
        // The tooltip about filtering appears only once per app preferences and only when filters
        // exist. The flag is saved right after it is shown, and the tooltip is released on pause.
        if (!params.availableFilters().isEmpty()) {
            int margin = getResources().getDimensionPixelSize(R.dimen.margin_extra_small);
            int marginBottom = getResources().getDimensionPixelSize(R.dimen.margin_extra_tiny);
            int actionBarSize = Utils.getActionBarSize(getActivity());

            SharedPreferences sharedPreferences = getBaseActivity().getAppSharedPreferences();

            if (!sharedPreferences.getBoolean("filter_tooltip_showed", false)) {
                Point point = new Point(marginBottom, actionBarSize - margin);
                String text = getString(R.string.filter_search_results);
                keepUntilPause(Utils.showTooltip(getActivity(), text, point));
                sharedPreferences.edit().putBoolean("filter_tooltip_showed", true).apply();
            }
        }
    }

    private void changeFilterPanelVisibility(boolean filtered) {
        mFilterResultsView.setVisibility(filtered ? View.VISIBLE : View.GONE);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any OK result is read as a filter under the key
        // BaseFilterFragment uses.
        if (resultCode == Activity.RESULT_OK) {
            AttendeeFilter filter = data.getParcelableExtra(BaseFilterFragment.RESULT_FILTER);
            onFilterChanged(filter);
        }
    }

    /**
     * The filter is stored before performSearch, because performSearch reads the filter from
     * getState. The search view also shows how many filters are applied.
     */
    private void onFilterChanged(AttendeeFilter allFiltersData) {
        swap(s -> s.toBuilder().filter(allFiltersData).build());
        changeFilterPanelVisibility(!allFiltersData.isEmpty());
        withSearchView(view -> {
            view.setFiltersCount(allFiltersData.appliedFiltersCount());
        });
        performSearch(getState().getQuery());
    }
}
