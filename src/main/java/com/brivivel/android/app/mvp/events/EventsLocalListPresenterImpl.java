/*
 * Lists the user's events for one list type chosen by the view, filtered by search text, and shows
 * a reloading indicator taken from the app state cursor. Event updates and search queries are
 * combined, so either a new list or a new query re-runs the filter and re-renders. refresh always
 * reloads app configs and reloads events only when they are not already loading.
 */
package com.brivivel.android.app.mvp.events;

import android.util.Pair;

import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.internal.util.UtilityFunctions;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventsLocalListPresenterImpl extends BasePresenter<EventsLocalListPresenter.View>
        implements EventsLocalListPresenter {

    /**
     * Carries search text from searchBy to the events subscription; queries sent while no view is
     * bound are not replayed.
     */
    private final PublishSubject<String> searchSubject = PublishSubject.create();

    private final AppConfigsProvider appConfigsProvider;
    private final Cursor<FlavorAppState> flavourAppStateCursor;
    private final EventsProvider eventsProvider;
    /**
     * Holds the checkout call; this field is separate from the CompositeSubscription parameter of
     * bindView, which shadows its name there.
     */
    private final SerialSubscription subscription;

    public EventsLocalListPresenterImpl(AppConfigsProvider appConfigsProvider,
                                        EventsProvider eventsProvider,
                                        Cursor<FlavorAppState> flavourAppStateCursor) {
        this.appConfigsProvider = appConfigsProvider;
        this.eventsProvider = eventsProvider;
        this.flavourAppStateCursor = flavourAppStateCursor;

        subscription = new SerialSubscription();
    }

    private void load() {
        eventsProvider.reload();
    }

    @Override
    protected void bindView(final View view, CompositeSubscription subscription) {
        // Registers a teardown that empties the checkout subscription when the bind-time composite
        // is unsubscribed, so a checkout does not outlive the view.
        subscription.add(Subscriptions.create(() -> {
            this.subscription.set(Subscriptions.empty());
        }));

        // status subscription
        {
            // distinctUntilChanged forwards only changes of the loading flag, e.g. false, false,
            // true reaches the view as false then true.
            subscription.add(
                    getStateUpdates()
                            .map(s -> s.yourEvents().loading())
                            .distinctUntilChanged()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(reloading -> withView(v -> v.setReloading(reloading))));
        }

        // events subscription
        {
            final EventsListPresenter.View.Type type = view.getViewType();

            // startWith("") lets the first list render before any search. Each combination builds
            // an inner Observable of the filtered list paired with its query, which flatMap with
            // identity then flattens.
            subscription.add(Observable.combineLatest(
                            eventsProvider.getEventsUpdates(),
                            searchSubject.startWith(""),
                            ((list, filter) -> Observable.from(list)
                                    .filter(filterEvent(type, filter))
                                    .toList()
                                    .map(filteredList -> Pair.create(filteredList, filter))))
                    .flatMap(UtilityFunctions.identity())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> withView(v -> {
                        final List<Event> events = pair.first;

                        // An empty result with a blank query, such as null or "  ", shows the
                        // empty state; with a non-blank query, the empty-search view is shown with
                        // that query.
                        if (events.isEmpty()) {
                            if (pair.second == null || pair.second.trim().isEmpty()) {
                                v.showEmptyState(true);
                            } else {
                                v.showEmptySearch(true, pair.second);
                            }
                        } else {
                            v.showEmptySearch(false, "");
                            v.showEmptyState(false);
                        }

                        v.renderEvents(events);
                    }), e -> {
                        timber.log.Timber.e(e, "ERROR");
                    }));
        }
    }

    private Observable<FlavorAppState> getStateUpdates() {
        return RxUtils.asObservable(flavourAppStateCursor);
    }

    /**
     * Builds a predicate for the given list type, and each predicate also requires Utils.match on
     * the card for the search text. Today's date is read when the predicate is built, which
     * happens each time the list or the query changes.
     */
    private Func1<Event, Boolean> filterEvent(final EventsListPresenter.View.Type type, final String search) {
        switch (type) {
            case UPCOMING: {
                final LocalDate now = LocalDate.now();
                // Upcoming needs a start date strictly after today, so an event starting today is
                // excluded. Past needs an end date strictly before today, so an event ending today
                // appears in neither list.
                return event -> event.card().startDate() != null &&
                        now.isBefore(event.card().startDate()) &&
                        Utils.match(search, event.card());
            }

            case PAST: {
                final LocalDate now = LocalDate.now();
                return event -> event.card().endDate() != null &&
                        now.isAfter(event.card().endDate()) &&
                        Utils.match(search, event.card());
            }

            case FEATURED: {
                return event -> event.card().isFeatured() && Utils.match(search, event.card());
            }

            case ATTENDED: {
                return event -> event.checkedIn() && Utils.match(search, event.card());
            }
        }

        // Reached only for a type the switch does not handle.
        throw new IllegalArgumentException("Unhandled events list type " + type);
    }

    @Override
    public void refresh() {
        appConfigsProvider.reload();

        // Skipping the reload while one is in progress avoids a second events request; configs are
        // reloaded either way.
        if (!flavourAppStateCursor.getState().yourEvents().loading()) {
            load();
        }
    }

    @Override
    public void checkoutEvent(Event event) {
        // A newer checkout replaces and unsubscribes the previous one.
        subscription.set(eventsProvider.checkout(event).subscribe());
    }

    @Override
    public void searchBy(String queryText) {
        searchSubject.onNext(queryText);
    }
}
