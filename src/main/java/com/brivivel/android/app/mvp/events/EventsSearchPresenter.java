/*
 * Declares the contract between the event search screen and its presenter: the view triggers
 * searching, reloading, paging and event taps, and the presenter answers through the nested View
 * callbacks with results, loading flags, prompts and navigation.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface EventsSearchPresenter extends Presenter<EventsSearchPresenter.View> {
    void onEventClick(Event event);

    void reload();

    void loadMore();

    void searchBy(String query);

    interface View {

        void renderEvents(List<Event> events, boolean showEventCodePrompt);

        void openEvent(String appId, String eventId);

        void showEventCard(Event event);

        void showAccessDenied();

        void setReloading(boolean reloading);

        void setLoadingMore(boolean loadingMore);

        void showEventCodePrompt(boolean show);

        void showEmptySearch(boolean show, String query);
    }
}
