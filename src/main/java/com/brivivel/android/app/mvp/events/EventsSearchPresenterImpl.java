/*
 * Searches the events held by the events provider for a query and drives the search screen from an
 * immutable SearchState. Each change is a reducer function pushed into actions; the scan folds
 * them into states, and the bindView subscription stores each in currentState and renders it.
 * searchBy and loadMore mark the state busy, run a Single and reduce its result back in, both
 * through one SerialSubscription, so a newer call cancels the pending one.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsSearchPresenterImpl extends BasePresenter<EventsSearchPresenter.View>
        implements EventsSearchPresenter {

    /**
     * Holds at most one running search or page call; setting a new one unsubscribes the previous,
     * so a superseded call's result is dropped.
     */
    private final SerialSubscription serialSubscription;

    /**
     * Last state rendered on the main thread; reload and loadMore read it to decide whether to
     * start work, and it stays the empty state until a view is bound.
     */
    private SearchState currentState;
    /**
     * A PublishSubject, so reducers pushed while nothing is subscribed are not kept for a later
     * subscriber.
     */
    private final PublishSubject<Func1<SearchState, SearchState>> actions = PublishSubject.create();
    private final Observable<SearchState> eventsStateObservable;

    private final String appId;
    private final SharedPreferences sharedPreferences;
    private final boolean showEventCode;

    private final EventsProvider eventsProvider;

    EventsSearchPresenterImpl(@AppId String appId,
                              @ForApplication SharedPreferences sharedPreferences,
                              EventsProvider eventsProvider,
                              Cursor<AppNavigation.State> appNavigationCursor) {
        this.appId = appId;
        this.sharedPreferences = sharedPreferences;
        // Read once here; later changes to the navigation state do not reach this presenter.
        this.showEventCode = appNavigationCursor.getState().showEventCode();
        this.eventsProvider = eventsProvider;

        currentState = SearchState.empty();
        serialSubscription = new SerialSubscription();

        // Folds every reducer pushed into actions over the current search state
        eventsStateObservable = actions.scan(SearchState.empty(),
                (state, function) -> function.call(state));
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        subscription.add(eventsStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    currentState = state;
                    view.setReloading(state.isReloading());
                    view.setLoadingMore(state.isLoading());

                    // While a search or page load runs, the empty-search message is hidden and the
                    // list keeps its last rendering.
                    if (state.isLoading() || state.isReloading()) {
                        view.showEmptySearch(false, "");
                    } else {
                        // With no results the event-code prompt follows showEventCode and the
                        // empty message names the query; with results the list carries that flag
                        // instead and the separate prompt is hidden.
                        if (state.events().isEmpty()) {
                            view.renderEvents(state.events(), false);
                            view.showEventCodePrompt(showEventCode);
                            view.showEmptySearch(true, state.query());
                        } else {
                            view.renderEvents(state.events(), showEventCode);
                            view.showEventCodePrompt(false);
                            view.showEmptySearch(false, "");
                        }
                    }
                })
        );
    }

    @Override
    public void reload() {
        final SearchState state = getCurrentState();
        // A reload already in progress is left alone; otherwise the current query is searched
        // again, which resets the state if that query is empty.
        if (!state.isReloading()) {
            searchBy(state.query());
        }
    }

    @Override
    public void searchBy(String searchBy) {
        // TextUtils.isEmpty treats null and the empty string alike, so either one cancels any
        // pending search and resets to the empty state.
        if (!TextUtils.isEmpty(searchBy)) {
            reduce(state -> state.toBuilder()
                    .query(searchBy)
                    .isReloading(true)
                    .build());
            // A result replaces the events and paging fields; a failure only clears the reloading
            // flag and keeps the previous results.
            Subscription subscription = searchCall(searchBy)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        this.reduce(state -> state.toBuilder()
                                .isReloading(false)
                                .events(response.items())
                                .cursor(response.cursor())
                                .hasNext(response.hasNext())
                                .build());
                    }, throwable -> this.reduce(state -> state.toBuilder().isReloading(false).build()));
            serialSubscription.set(subscription);
        } else {
            serialSubscription.set(Subscriptions.empty());
            this.reduce(state -> SearchState.empty());
        }
    }

    private Single<StreamResponse<Event>> searchCall(String query) {
        // Runs when subscribed, matching each event from the provider against the query; the
        // response reports no next page, so loadMore has nothing to fetch after a search.
        return Single.fromCallable(() -> {
            List<Event> events = new LinkedList<>();
            for (Event e : eventsProvider.getEvents()) {
                if (Utils.match(query, e.card())) {
                    events.add(e);
                }
            }
            return StreamResponse.create(events, "",  false, events.size());
        });
    }

    @Override
    public void loadMore() {
        final SearchState state = getCurrentState();
        // Requires no page load in flight, a next page and a non-null cursor.
        if (!state.isLoading() && state.hasNext() && state.cursor() != null) {
            this.reduce(searchState -> searchState.toBuilder()
                    .isLoading(true)
                    .build());
            Subscription subscription = fetchNextPage(state.cursor())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        this.reduce(searchState -> {
                            // Copies into an ArrayList because the state's list may be immutable,
                            // as the empty state's Collections.emptyList() is.
                            List<Event> events = new ArrayList<>(searchState.events());
                            events.addAll(response.items());
                            return searchState.toBuilder()
                                    .events(events)
                                    .isLoading(false)
                                    .cursor(response.cursor())
                                    .hasNext(response.hasNext())
                                    .build();
                        });
                    });
            // Shares the serial slot with searchBy, so a new search cancels this page load and the
            // reverse.
            serialSubscription.set(subscription);
        }
    }

    // The search runs over locally cached events, so there is never a further page
    private Single<StreamResponse<Event>> fetchNextPage(String cursor) {
        return Single.just(StreamResponse.create(Collections.emptyList(), "",  false, 0));
    }


    @Override
    public void onEventClick(Event event) {
        // A missing attendee counts as not checked in, through the false fallback given to
        // Utils.nullSafe.
        Boolean eventCheckedIn = Utils.nullSafe(() -> event.attendee().checkedIn(), false);
        if (eventCheckedIn && event.access()) {
            // The open is recorded through Utils.eventOpened with the shared preferences before
            // the view navigates.
            Utils.eventOpened(event.id(), sharedPreferences);
            withView(view -> view.openEvent(appId, event.id()));
            return;
        }
        // Without access the denial is shown whether or not the event is checked in; an accessible
        // event not checked in shows its card.
        if (!event.access()) {
            withView(View::showAccessDenied);
        } else {
            withView(view -> view.showEventCard(event));
        }
    }

    private SearchState getCurrentState() {
        return currentState;
    }

    private void reduce(Func1<SearchState, SearchState> function) {
        actions.onNext(function);
    }

    /**
     * AutoValue value class; toBuilder copies every field, so each reducer changes only what it
     * sets.
     */
    @AutoValue
    public abstract static class SearchState implements PaginatedData.State {
        public abstract String cursor();

        public abstract String query();

        public abstract List<Event> events();

        public abstract boolean hasNext();

        @Override
        public abstract Builder toBuilder();

        /**
         * Starting state: idle, no events, and hasNext true.
         */
        public static SearchState empty() {
            return SearchState.builder()
                    .isLoading(false)
                    .isReloading(false)
                    .hasNext(true)
                    .events(Collections.emptyList())
                    .build();
        }

        public static SearchState.Builder builder() {
            return new AutoValue_EventsSearchPresenterImpl_SearchState.Builder();
        }

        @AutoValue.Builder
        public abstract static class Builder implements PaginatedData.State.Builder {
            @Override
            public abstract Builder isLoading(boolean isLoading);

            @Override
            public abstract Builder isReloading(boolean isReloading);

            public abstract Builder cursor(String cursor);

            public abstract Builder query(String query);

            public abstract Builder hasNext(boolean hasNext);

            public abstract Builder events(List<Event> events);

            public abstract SearchState build();
        }
    }
}
