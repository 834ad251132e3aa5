/*
 * Shows a searchable, paged list of events and relays user input to EventsSearchPresenter. The
 * presenter drives the screen through the View methods here: it renders results, toggles the
 * progress indicators, shows the empty-result text and opens events. The presenter is attached and
 * the search-text stream from the base class is subscribed in onStart, and both are undone in
 * reverse order in onStop. Presenter callbacks and searches therefore only reach the views while
 * the fragment is started. Scrolling near the end, swipe-to-refresh and event clicks all go to the
 * presenter. The event-code prompt and the adapter's code row both open FIND_EVENT.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.EventsSearchAdapter;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventsSearchPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.BetweenItemsDecoration;
import com.brivivel.android.app.widget.listeners.LoadMoreScrollListener;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.List;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsSearchFragment extends AbstractSearchableFragment<SearchView>
    implements EventsSearchPresenter.View, ParametrizedFragment<Empty>, AppStageInjectable {

    /**
     * Given with the layout manager to LoadMoreScrollListener, which uses it to decide when to
     * call loadMore below.
     */
    private static final int LOAD_MORE_THRESHOLD = 5;

    /**
     * Set with keenHelper through EventsSearchFragment_MembersInjector via injectMembers; used
     * from the view listeners and from onStart onward.
     */
    EventsSearchPresenter presenter;
    KeenHelper keenHelper;

    @BindDimen(R.dimen.margin_tiny) int marginTiny;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.empty_text) TextView emptyText;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.progress_wheel) MaterialProgressView progressWheel;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.enter_event_code) View enterEventCode;

    /**
     * Holds the single live search subscription; set() unsubscribes whatever it held before, so
     * repeated start/stop cycles never stack subscribers.
     */
    private SerialSubscription serialSubscription = new SerialSubscription();
    private EventsSearchAdapter eventsSearchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSearchType(SearchType.STANDALONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().setSupportActionBar(toolbar);
        // Removes any drawables from the empty-result text so only the message is shown.
        emptyText.setCompoundDrawables(null, null, null, null);

        eventsSearchAdapter = new EventsSearchAdapter(getActivity());
        eventsSearchAdapter.setOnEventClickListener(event -> presenter.onEventClick(event));
        // The adapter's event-code row and the enterEventCode view lead to the same FIND_EVENT
        // screen with findAny parameters.
        eventsSearchAdapter.setOnEventCodeClickListener(() ->
            contentSwitcher().switchContent(
                ContentTypes.FIND_EVENT,
                FindEventParams.findAny()));

        swipeRefreshLayout.setOnRefreshListener(() -> presenter.reload());

        enterEventCode.setOnClickListener(v ->
            contentSwitcher().switchContent(
                ContentTypes.FIND_EVENT,
                FindEventParams.findAny()));

        // Keeps the existing start/end padding and sets marginTiny at top and bottom; the relative
        // calls keep right-to-left layouts correct.
        ViewCompat.setPaddingRelative(recyclerView,
           ViewCompat.getPaddingStart(recyclerView),
           marginTiny,
           ViewCompat.getPaddingEnd(recyclerView),
           marginTiny);
        recyclerView.setAdapter(eventsSearchAdapter);
        recyclerView.addItemDecoration(new BetweenItemsDecoration(marginTiny));
        // The layout must give the RecyclerView a LinearLayoutManager; any other manager type
        // makes this cast throw.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(
            LOAD_MORE_THRESHOLD, layoutManager) {
            @Override
            public void loadMore() {
                presenter.loadMore();
            }
        });

        // The VISIBLE_PASSWORD variation combined with NO_SUGGESTIONS keeps keyboards from
        // offering suggestions or autocorrect while the typed text stays visible.
        withSearchView(v -> v.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached before subscribing, so a search emitted right away already has a
        // view to report to.
        presenter.attachView(this);

        serialSubscription.set(
            searchObs.subscribe(search -> presenter.searchBy(search)));
    }

    @Override
    public void onStop() {
        // Swapping in an empty subscription unsubscribes the search stream before the presenter
        // loses its view.
        serialSubscription.set(Subscriptions.empty());
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void setReloading(boolean reloading) {
        // The pull-to-refresh spinner is always cleared here; a full reload is shown with the
        // progress wheel instead.
        swipeRefreshLayout.setRefreshing(false);
        if (reloading) {
            progressWheel.show();
        } else {
            progressWheel.hide();
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        // Loading more pages reuses the swipe layout's spinner as its indicator.
        swipeRefreshLayout.setRefreshing(loadingMore);
    }

    @Override
    public void renderEvents(List<Event> events, boolean loadMore) {
        eventsSearchAdapter.setEvents(events, loadMore);
    }

    @Override
    public void openEvent(String orgId, String eventId) {
        startActivity(IntentUtils.createOpenEventIntent(getActivity(),
                                                        orgId, eventId));
    }

    @Override
    public void showAccessDenied() {
        Utils.showAlert(getBaseActivity(),
                        getString(R.string.event_access_denied));
    }

    @Override
    public void showEventCard(Event event) {
        // Reports the event id through keenHelper before switching to the EVENT_CARD screen.
        keenHelper.reportOpenEventProfile(event.id());
        contentSwitcher().switchContent(
            ContentTypes.EVENT_CARD,
            EventCardParams.forSimpleEvent(event));
    }

    @Override
    public void showEventCodePrompt(boolean shouldShow) {
        enterEventCode.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptySearch(boolean empty, String searchQuery) {
        // The message is set even when it stays hidden. It shows only for an empty result with a
        // non-empty query: empty=true with query "" hides both the message and the list.
        emptyText.setText(
                getString(R.string.no_results_found_for_s,
                        searchQuery));
        emptyText.setVisibility(empty && !TextUtils.isEmpty(searchQuery) ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setVisibility(!empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_events_search;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    protected void bindSearchView(SearchView searchView) {
        super.bindSearchView(searchView);

        searchView.setHint(getString(R.string.search_events));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Injection goes through the flavour sub-component created from the stage component, which
        // supplies presenter and keenHelper.
        component.createFlavourAppComponent()
            .inject(this);
    }
}
