/*
 * Looks up an event by the code the user enters and reports one of three outcomes to the view:
 * found, not found, or a lookup error. bindView creates the serial slot that holds the running
 * RPC, so findEvent only works after a view is bound. Each response is checked against the event
 * the lookup was started for. Two known server error messages are turned into a plain not-found
 * result rather than an error.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.FindEventResponse;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.utils.rx.RxUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class FindEventPresenterImpl
        extends BasePresenter<EventCodePresenter.ViewFind>
        implements EventCodePresenter.FindEventPresenter {

    private final RpcApi rpcApi;
    /**
     * Holds at most one running lookup, because setting a new subscription unsubscribes the one it
     * replaces; it stays null until bindView runs.
     */
    private SerialSubscription innerSubscription;

    FindEventPresenterImpl(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    @Override
    protected void bindView(ViewFind view, CompositeSubscription controlSubscription) {
        // Adding the slot to the control subscription means an unbound view also cancels any
        // lookup still in flight.
        innerSubscription = new SerialSubscription();
        controlSubscription.add(innerSubscription);
    }

    @Override
    public void findEvent(FindEventParams params, String password) {
        // A later call replaces and cancels the earlier lookup, so only the newest code's result
        // reaches the view.
        innerSubscription.set(rpcApi
                .findEventByCode(password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // a special lookup only accepts the event it was started for
                    final boolean found = response.status != FindEventResponse.Status.NOT_FOUND
                            && response.event != null
                            && (params.eventId() == null || params.eventId().equals(response.event.id()));
                    withView(v -> {
                        if (found) {
                            v.onEventFound(password, response.event);
                        } else {
                            v.onEventNotFound();
                        }
                    });
                }, RxUtils.handleRpcError(this::processRpcError, error -> {
                    withView(v -> {
                        v.onEventLookupError(error);
                    });
                })));
    }

    /**
     * Passed to RxUtils.handleRpcError along with the fallback that reports a lookup error; it
     * returns true after it has treated either of the two listed messages as "not found", and
     * false so that other errors take the fallback.
     */
    private boolean processRpcError(RpcError error) {
        if ("Permission denied".equals(error.message)
            || "Invalid Brivivel App event code".equals(error.message)) {
            withView(View::onEventNotFound);
            return true;
        }
        return false;
    }
}
