/*
 * Value object that says which kind of event list to open and whether the list shows checkout.
 * AutoValue supplies the implementation with value equality, and the four named factories each fix
 * the checkout flag for one list type.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventsListParams implements ContentParams {

    public abstract EventsListPresenter.View.Type type();

    /**
     * Arguments follow the declaration order of the properties: type first, then showCheckout.
     */
    public static EventsListParams create(EventsListPresenter.View.Type type, boolean showCheckout) {
        return new AutoValue_EventsListParams(type, showCheckout);
    }

    public abstract boolean showCheckout();

    /**
     * Attended is the only preset that turns checkout on; featured, upcoming and past all pass
     * false.
     */
    public static EventsListParams attendedEvents() {
        return EventsListParams.create(EventsListPresenter.View.Type.ATTENDED, true);
    }

    public static EventsListParams featuredEvents() {
        return EventsListParams.create(EventsListPresenter.View.Type.FEATURED, false);
    }

    public static EventsListParams upcomingEvents() {
        return EventsListParams.create(EventsListPresenter.View.Type.UPCOMING, false);
    }

    public static EventsListParams pastEvents() {
        return EventsListParams.create(EventsListPresenter.View.Type.PAST, false);
    }
}
