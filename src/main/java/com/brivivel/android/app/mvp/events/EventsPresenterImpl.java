/*
 * Turns the app's events state into the lists the events screen shows. bindView subscribes to the
 * state cursor twice, once for the loading flag and once for the events state, and to the
 * appearance cursor for styling. Each events state is split into featured, checked-in, upcoming
 * and past lists, each sorted its own way, and all four go to the view together. onRefreshed
 * starts reloads whose effects come back through those subscriptions.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.BuilderEvents;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.EventsComparator;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class EventsPresenterImpl extends BasePresenter<EventsPresenter.View>
        implements EventsPresenter {

    private final Cursor<FlavorAppState> flavourAppStateCursor;

    private final AppConfigsProvider appConfigsProvider;
    private final EventsProvider eventsProvider;
    private final AppSettingsProvider settingsProvider;

    private final Cursor<AppearanceSettings.State> appearanceCursor;

    EventsPresenterImpl(EventsProvider eventsProvider,
                        AppSettingsProvider settingsProvider,
                        AppConfigsProvider appConfigsProvider,
                        Cursor<AppearanceSettings.State> appearanceCursor,
                        Cursor<FlavorAppState> flavourAppStateCursor) {
        this.eventsProvider = eventsProvider;
        this.appConfigsProvider = appConfigsProvider;
        this.appearanceCursor = appearanceCursor;
        this.settingsProvider = settingsProvider;
        this.flavourAppStateCursor = flavourAppStateCursor;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        // Shown as empty until the first events state is rendered.
        view.setIsEmpty(true);

        // Passes on the loading flag only when it changes, not on every state update.
        subscription.add(getEventsStateUpdates()
                .map(state -> state.yourEvents().loading())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reloading -> withView(v -> v.setReloading(reloading))));

        // Re-renders only when the events state differs from the last one; an error in the stream
        // shows the error view.
        subscription.add(getEventsStateUpdates()
                .map(FlavorAppState::yourEvents)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::renderEventsState,
                        throwable -> withView(View::showError)));

        subscription.add(RxUtils.asObservable(appearanceCursor)
                .subscribe(appearance -> view.setAppearance(appearance.appearance(), appearance.colors())));
    }

    private Observable<FlavorAppState> getEventsStateUpdates() {
        return RxUtils.asObservable(flavourAppStateCursor);
    }

    private void renderEventsState(BuilderEvents.LocalEventsState eventsState) {
        // Each filter call below returns a new list, so sorting one list never reorders another.
        List<Event> allEvents = new ArrayList<>(eventsState.events().asList());
        final List<Event> featuredEvents = filter(event -> event.card().isFeatured(), allEvents);
        // Sorted with each event's position in featuredOrder as the key.
        Collections.sort(featuredEvents, Utils.compareBy(event ->
                eventsState.featuredOrder().indexOf(event.id())));

        LocalDate today = LocalDate.now();
        List<Event> yourEvents = filter(Event::checkedIn, allEvents);
        Collections.sort(yourEvents, EventsComparator.forDate(today));
        // Past and upcoming split all events between them, and a missing end date counts as
        // upcoming; an event may also appear in the featured and checked-in lists.
        List<Event> pastEvents = filter((event) -> this.isPastEvent(today, event), allEvents);
        Collections.sort(pastEvents, EventsComparator.past());
        List<Event> upcomingEvents = filter((event) -> !this.isPastEvent(today, event),
                allEvents);
        Collections.sort(upcomingEvents, EventsComparator.future());

        withView(view -> {
            view.setFeaturedEvents(featuredEvents);
            view.setYourEvents(yourEvents);
            view.setUpcomingEvents(upcomingEvents);
            view.setPastEvents(pastEvents);
            // Since past and upcoming together hold every event, this is true exactly when the
            // state has no events.
            view.setIsEmpty(featuredEvents.isEmpty()
                    && yourEvents.isEmpty()
                    && upcomingEvents.isEmpty()
                    && pastEvents.isEmpty());
        });
    }

    @Override
    public void onEventClicked(Event event) {
        withView(view -> {
            // Checked in with access opens the event; no access shows the alert even if checked
            // in; access without check-in opens the card screen.
            if (event.checkedIn() && event.access()) {
                view.openEvent(event);
            } else if (!event.access()) {
                view.showAccessAlert();
            } else {
                view.openEventCardScreen(event);
            }
        });
    }

    /**
     * An event ending yesterday is past, but one ending today is not, because isBefore is strict.
     */
    private Boolean isPastEvent(LocalDate today, Event event) {
        final LocalDate endDate = event.card().endDate();
        return endDate != null && endDate.isBefore(today);
    }

    // Synchronously collects the events matching the predicate into a new list
    private List<Event> filter(Func1<Event, Boolean> filter, List<Event> events) {
        // toList emits an empty list when nothing matches, so first() returns a value at once.
        return Observable.from(events)
                .filter(filter)
                .toList()
                .toBlocking()
                .first();
    }

    @Override
    public void onRefreshed() {
        final BuilderEvents.LocalEventsState state = flavourAppStateCursor.getState().yourEvents();
        // Avoids a second events reload while one is running; otherwise the reloading indicator is
        // shown at once rather than after the state's loading flag changes.
        if (!state.loading()) {
            withView(view -> view.setReloading(true));
            eventsProvider.reload();
        }
        // These reload on every refresh, even when the events reload is skipped.
        settingsProvider.reload();
        appConfigsProvider.reload();
    }
}
