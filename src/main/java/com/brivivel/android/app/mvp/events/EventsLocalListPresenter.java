/*
 * Extends the event list contract for lists kept locally, adding checkout of a single event and
 * view callbacks for reload progress, empty search, empty state and rendering the list.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;

import java.util.List;

public interface EventsLocalListPresenter extends EventsListPresenter<EventsLocalListPresenter.View> {

    void checkoutEvent(Event event);

    interface View extends EventsListPresenter.View {

        void setReloading(boolean isReloading);

        void showEmptySearch(boolean isEmpty, String query);

        void showEmptyState(boolean isEmpty);

        void renderEvents(List<Event> events);
    }
}
