/*
 * Checks a code for an event by running the provider's checkin with that code, then reports the
 * join response, a not-found result or a lookup error to the view.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.rx.RxUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class EventPasswordPresenterImpl
        extends BasePresenter<EventCodePresenter.ViewPassword>
        implements EventCodePresenter.EventPasswordPresenter {

    private final EventsProvider eventsProvider;
    private SerialSubscription innerSubscription;

    EventPasswordPresenterImpl(EventsProvider eventsProvider) {
        this.eventsProvider = eventsProvider;
    }

    @Override
    protected void bindView(ViewPassword view, CompositeSubscription controlSubscription) {
        // A new SerialSubscription is created for each binding and added to the composite, so
        // unbinding cancels a running lookup. findEvent needs bindView to have run first, because
        // the field is null until then.
        innerSubscription = new SerialSubscription();
        controlSubscription.add(innerSubscription);
    }

    @Override
    public void findEvent(FindEventParams params, String password) {
        // A new lookup replaces and unsubscribes any earlier one, so only the latest code's result
        // reaches the view.
        innerSubscription.set(eventsProvider
                .checkin(params.event(), password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(joinResponse -> {
                    withView(v -> {
                        v.onEventFound(joinResponse);
                    });
                }, RxUtils.handleRpcError(this::processRpcError, error -> {
                    withView(v -> {
                        v.onEventLookupError(error);
                    });
                })));
    }

    private boolean processRpcError(RpcError error) {
        // Matches on message text only, not on the error code; either message means the code found
        // no event, and the error counts as handled.
        if ("Permission denied".equals(error.message)
            || "Invalid Brivivel App event code".equals(error.message)) {
            withView(View::onEventNotFound);
            return true;
        }
        return false;
    }
}
