/*
 * Supplies event data from a flavor-specific Reductor state instead of loading it directly. Reads
 * go through the yourEvents slice of the FlavorAppState cursor. Loads are requested by dispatching
 * the localEventsActions load action. getEventsUpdates triggers a load when nothing is cached and
 * no load is running, then streams the list from each new state. Check-in and check-out go to
 * RpcApi, and ignoring an event is not supported.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.BuilderEvents;
import com.brivivel.android.app.data.reductor.meta.FlavorAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.Collections;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Gives access to events related data.
 */
public class EventsProvider extends AbstractEventsProvider {

    /**
     * Source of every read in this class; the cursor's state is replaced as dispatched actions are
     * reduced.
     */
    private final Cursor<FlavorAppState> flavourAppStateCursor;

    EventsProvider(RpcApi rpcApi,
                   Dispatcher dispatcher,
                   Context context,
                   Cursor<GlobalAppState> globalAppStateCursor,
                   KeenHelper keenHelper,
                   Cursor<FlavorAppState> flavourAppStateCursor) {
        super(rpcApi, dispatcher, context, globalAppStateCursor, keenHelper);
        this.flavourAppStateCursor = flavourAppStateCursor;
    }

    @Override
    public void reload() {
        // Dispatches even if a load is already in progress; only getEventsUpdates checks the
        // loading flag.
        dispatcher.dispatch(BuilderEvents.localEventsActions.load());
    }

    @Override
    public Observable<List<Event>> getEventsUpdates() {
        BuilderEvents.LocalEventsState eventsState = flavourAppStateCursor.getState().yourEvents();

        // With an empty list and loading false, one load is dispatched. With an empty list and
        // loading true, none is, which avoids a second request. With events already present, none
        // is dispatched either.
        if (eventsState.events().isEmpty() && !eventsState.loading()) {
            dispatcher.dispatch(BuilderEvents.localEventsActions.load());
        }

        // Maps each state from the cursor stream to its events list, so subscribers see the list
        // change once the dispatched load is reduced.
        return RxUtils.asObservable(flavourAppStateCursor)
                .map(s -> s.yourEvents().events().asList());
    }

    @Override
    public List<Event> getEvents() {
        // Returns a snapshot of the current state only. It never triggers a load, so it can return
        // an empty list before any load has run.
        return flavourAppStateCursor.getState().yourEvents().events().asList();
    }

    @Override
    public void ignore(Event event) {
        // Every call throws, so callers must not offer ignore for this provider.
        throw new UnsupportedOperationException("Not implemented for Branded Apps");
    }

    @Override
    public boolean hasHiddenEvents() {
        BuilderEvents.LocalEventsState eventsState = flavourAppStateCursor.getState().yourEvents();
        return eventsState.hasHidden();
    }


    @Override
    protected Completable requestCheckout(Event event) {
        return rpcApi.checkoutEvent(event.id());
    }

    @Override
    protected Single<EventJoinResponse> requestCheckin(Event event, String iid) {
        // The join result's id and rev are wrapped with an empty map, so callers of this provider
        // always get no extra join data.
        return rpcApi.joinEvent(event.id(), iid).map(v -> EventJoinResponse.create(v.id, v.rev, Collections.emptyMap()));
    }
}
