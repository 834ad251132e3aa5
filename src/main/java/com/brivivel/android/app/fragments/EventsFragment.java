/*
 * Lists events of one type (attended, featured, upcoming or past) with search, pull-to-refresh and
 * empty states. An `EventsLocalListPresenter` is attached between `onStart` and `onStop`; it
 * receives search queries and refresh or checkout requests, and calls back into `renderEvents`,
 * `setReloading` and the empty-state methods. A colors presenter tints the toolbar during the same
 * window. The list type comes from the content params and decides the title, the sorting, whether
 * search is offered and whether the search-events prompts appear. Tapping an event either opens
 * it, shows an access alert or switches to its event card.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.ColorsPresenter;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.mvp.events.EventsLocalListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.EventsComparator;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsFragment extends AbstractSearchableFragment<SearchView>
        implements EventsLocalListPresenter.View, ParametrizedFragment<EventsListParams>,
        AppStageInjectable {

    /**
     * Attended lists with fewer events than this get no search menu. For example, 9 attended
     * events hide it, while 10 show it; other list types always offer search.
     */
    private static final int MIN_EVENTS_FOR_ENABLING_SEARCH = 10;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_wheel)
    MaterialProgressView progressView;
    @BindView(R.id.search_events)
    View searchEvents;
    @BindView(R.id.search_events_moto)
    View searchEventsMoto;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_text)
    TextView emptyTextView;

    @AppId
    String appId;
    @ForApplication
    SharedPreferences globalPrefs;

    KeenHelper keenHelper;
    EventsLocalListPresenter eventsListPresenter;
    ColorsPresenter colorsPresenter;

    private ListEventCardAdapter eventsAdapter;
    private Drawable navigationIcon;

    /**
     * Holds the current search-query subscription; setting a new one unsubscribes the previous
     * one.
     */
    private SerialSubscription serialSubscription = new SerialSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as if there were zero events, so an attended list shows no search until
        // `renderEvents` reports enough items.
        updateSearchViewType(0);
    }

    private void updateSearchViewType(int eventCount) {
        if (getViewType() == EventsListPresenter.View.Type.ATTENDED && eventCount < MIN_EVENTS_FOR_ENABLING_SEARCH) {
            setSearchType(SearchType.NONE);
        } else {
            setSearchType(SearchType.MENU);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventsListPresenter.attachView(this);

        // Queries from the search view reach the presenter only while started.
        serialSubscription.set(
                searchObs.subscribe(s -> eventsListPresenter.searchBy(s))
        );

        // Relies on `navigationIcon` from `setupToolbar` in `onViewCreated`, which runs before
        // `onStart`.
        colorsPresenter.attachView(colors -> {
            DrawableCompat.setTint(navigationIcon, colors.foreground());
            toolbar.setBackgroundColor(colors.background());
            toolbar.setTitleTextColor(colors.text());
        });
    }

    @Override
    public void onStop() {
        // The search stream is unsubscribed before the presenter detaches, so no query reaches a
        // detached presenter.
        serialSubscription.set(Subscriptions.empty());
        eventsListPresenter.detachView();
        colorsPresenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar becomes the action bar before its icon and title are set.
        getBaseActivity().setSupportActionBar(toolbar);
        setupToolbar();

        // The spinner stays until the first `renderEvents` call hides it.
        progressView.show();

        final EventsListParams params = getContentParams(this);
        eventsAdapter = new ListEventCardAdapter(getActivity(), params.showCheckout());

        // Checkout asks for confirmation first. Confirming with a network starts the refresh
        // spinner and asks the presenter to check out; without a network only an alert is shown,
        // and nothing is sent.
        eventsAdapter.setCheckoutAction((event) -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(
                    getString(R.string.leaving_confirmation_question, event.card().name()));
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.setPositiveButton(R.string.leave, (dialog, which) -> {
                if (Utils.isNetworkAvailable(getActivity())) {
                    swipeRefreshLayout.setRefreshing(true);
                    eventsListPresenter.checkoutEvent(event);
                } else {
                    Utils.showAlert(
                            getActivity(),
                            getString(R.string.alert),
                            getString(R.string.no_internet_connection)
                    );
                }

            });
            builder.create().show();
        });

        // There are three outcomes. A checked-in attendee with access records the opening in the
        // global prefs and starts the event activity. An event without access shows an alert.
        // Anything else is reported and opens the event card. A null attendee counts as not
        // checked in, because `false` is the fallback passed to `nullSafe`.
        eventsAdapter.setOnItemClickListener((event) -> {
            if (Utils.nullSafe(() -> event.attendee().checkedIn(), false) && event.access()) {
                Utils.eventOpened(event.id(), globalPrefs);

                startActivity(IntentUtils.createOpenEventIntent(
                        getActivity(),
                        appId,
                        event.id()
                ));
            } else if (!event.access()) {
                Utils.showAlert(
                        getBaseActivity(),
                        getString(R.string.event_access_denied)
                );
            } else {
                keenHelper.reportOpenEventProfile(event.id());
                contentSwitcher().switchContent(
                        ContentTypes.EVENT_CARD,
                        EventCardParams.forSimpleEvent(event)
                );
            }
        });

        recyclerView.setAdapter(eventsAdapter);

        recyclerView.addItemDecoration(
                new TwoWayDividerDecoration(getActivity(),
                        R.drawable.divider_guide_section_header,
                        1,
                        R.drawable.default_divider
                )
        );
        setupSwipeToRefresh(swipeRefreshLayout);
    }

    private void setupToolbar() {
        // Keeps the icon instance in a field so the colors callback can tint this same drawable
        // later.
        navigationIcon = Utils.getNavigationDrawerIcon(getContext());
        toolbar.setNavigationIcon(navigationIcon);
        toolbar.setTitle(getTitle(getContext()));
    }

    private void setupSwipeToRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        // A pull asks the presenter to reload; the spinner is stopped when the presenter calls
        // `setReloading(false)` or `renderEvents`.
        swipeRefreshLayout.setOnRefreshListener(() -> eventsListPresenter.refresh());
        swipeRefreshLayout.setColorSchemeResources(Utils.getAppearanceColors());
    }

    @Override
    protected void bindSearchView(SearchView searchView) {
        super.bindSearchView(searchView);
        searchView.setHint(getString(R.string.search_events));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public String getTitle(Context context) {
        // Other view types get an empty title.
        switch (getViewType()) {
            case ATTENDED:
                return context.getString(R.string.your_events);
            case FEATURED:
                return context.getString(R.string.featured_events);
            case UPCOMING:
                return context.getString(R.string.upcoming);
            case PAST:
                return context.getString(R.string.past_events);
            default:
                return "";
        }
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Injection goes through the flavour component created from the app-stage component, not
        // the app-stage component itself.
        appStageComponent.createFlavourAppComponent().inject(this);
    }

    @Override
    public void setReloading(boolean isReloading) {
        swipeRefreshLayout.setRefreshing(isReloading);
    }

    @Override
    public void showEmptySearch(boolean isEmpty, String query) {
        // Search results never show the search-events prompts. The query is placed in the message
        // even when the text view is hidden.
        searchEvents.setVisibility(View.GONE);
        searchEventsMoto.setVisibility(View.GONE);
        swipeRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_search_empty, 0, 0);
        emptyTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyTextView.setText(getString(R.string.no_results_found_for_s, query));
    }

    @Override
    public void showEmptyState(boolean isEmpty) {
        swipeRefreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(
                0, R.drawable.ic_events_empty, 0, 0);
        emptyTextView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        emptyTextView.setText(R.string.no_events);

        // The search-events prompts appear only on an empty attended list; every other type hides
        // them.
        if (getViewType() != EventsListPresenter.View.Type.ATTENDED) {
            searchEvents.setVisibility(View.GONE);
            searchEventsMoto.setVisibility(View.GONE);
        } else {
            searchEvents.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            searchEventsMoto.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.search_events)
    public void searchEvents() {
        contentSwitcher().switchContent(ContentTypes.EVENTS_SEARCH, Empty.create());
    }

    @Override
    public void renderEvents(List<Event> events) {
        progressView.hide();
        swipeRefreshLayout.setRefreshing(false);
        // Recomputes search availability from the new count. For example, 12 attended events
        // switch the search to the menu.
        updateSearchViewType(events.size());
        if (getViewType() == EventsListPresenter.View.Type.ATTENDED) {
            // Attended events go through `DataUtils.sort` into sorted data. Other types are sorted
            // in place by date relative to today, which reorders the caller's list.
            final DataUtils.SortedData<Event> sortedData = DataUtils.sort(getActivity(), events);
            eventsAdapter.setItems(sortedData);
        } else {
            Collections.sort(events, EventsComparator.forDate(LocalDate.now()));
            eventsAdapter.setItems(events);
        }
    }

    @Override
    public EventsListPresenter.View.Type getViewType() {
        // Reads the params on every call, so all type checks follow the current content params.
        return getContentParams(this).type();
    }
}
