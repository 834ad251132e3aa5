/*
 * Base for event providers: subclasses supply the event list, reloading and the raw checkout and
 * checkin requests, and this class wraps those requests with analytics and a reload after success.
 * The ids of events the user has joined are read from the shared global app state through the
 * cursor, not from subclasses. checkout and checkin are the public entry points; each runs the
 * subclass request and calls reload only once that request succeeds, so the list reflects the new
 * membership.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.List;
import java.util.Set;

import rx.Completable;
import rx.Observable;
import rx.Single;

public abstract class AbstractEventsProvider {

    protected final RpcApi rpcApi;

    protected final Dispatcher dispatcher;

    private final Cursor<GlobalAppState> globalAppStateCursor;

    protected final Context context;

    protected final KeenHelper keenHelper;

    protected AbstractEventsProvider(RpcApi rpcApi,
                                     Dispatcher dispatcher,
                                     Context context,
                                     Cursor<GlobalAppState> globalAppStateCursor,
                                     KeenHelper keenHelper) {
        this.rpcApi = rpcApi;
        this.dispatcher = dispatcher;
        this.globalAppStateCursor = globalAppStateCursor;
        this.context = context;
        this.keenHelper = keenHelper;
    }

    /**
     * Reads the global state on every call, so the set reflects the store at that moment rather
     * than at construction.
     */
    public Set<String> getUserEvents() {
        return globalAppStateCursor.getState().userEvents().asSet();
    }

    public abstract List<Event> getEvents();

    public abstract Observable<List<Event>> getEventsUpdates();

    public abstract void reload();

    public abstract void ignore(Event event);

    protected abstract Completable requestCheckout(Event event);

    public abstract boolean hasHiddenEvents();

    /**
     * Errors from requestCheckout are turned into plain completion, so subscribers never see a
     * failure; the checkout report and the reload run only when the request itself completed.
     */
    public Completable checkout(final Event event) {
        return requestCheckout(event)
                .doOnCompleted(() -> {
                    keenHelper.reportCheckout(event.id());
                    reload();
                })
                .onErrorComplete();
    }

    protected abstract Single<EventJoinResponse> requestCheckin(Event event, String code);

    public Single<EventJoinResponse> checkin(final Event event,
                                                 String code) {
        // An RPC error carrying the invitation-list message is rewritten to the localized
        // not-in-invite-list text, and other errors pass through unchanged; reload runs only on a
        // successful response.
        return requestCheckin(event, code)
                .lift(RxUtils.explainRpcErrors("Checkin is closed by invitations list",
                        context.getString(R.string.error_not_in_invite_list)))
                .doOnSuccess(response -> {
                    reload();
                });
    }
}
