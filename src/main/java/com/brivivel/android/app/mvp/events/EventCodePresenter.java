/*
 * Shared contract for presenters that look up an event by a code. FindEventPresenter reports the
 * code together with the found Event, while EventPasswordPresenter reports a join response. Both
 * views share the error and not-found callbacks.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;

public interface EventCodePresenter<T extends EventCodePresenter.View> extends Presenter<T> {

    interface View {
        void onEventLookupError(Throwable error);
        void onEventNotFound();
    }

    interface ViewFind extends View {
        void onEventFound(String password, Event event);
    }

    interface FindEventPresenter extends EventCodePresenter<ViewFind> {

    }

    interface ViewPassword extends View {
        /**
         * Receives the response of a check-in made with the code, rather than the event itself.
         */
        void onEventFound(EventJoinResponse response);
    }

    interface EventPasswordPresenter extends EventCodePresenter<ViewPassword> {

    }

    /**
     * Looks up the event described by params using the given code
     */
    void findEvent(FindEventParams params, String password);

}
