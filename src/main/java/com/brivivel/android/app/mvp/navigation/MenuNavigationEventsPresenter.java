/*
 * Presenter and view contract for events in the navigation menu: the presenter handles selecting
 * or checking out an event, and the view receives the event list, an event to show with an
 * analytics category, and a checkout notice.
 */
package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface MenuNavigationEventsPresenter extends Presenter<MenuNavigationEventsPresenter.View> {

    void onEventSelected(Event event);

    void checkout(Event event);

    interface View {

        void onEventsReceived(List<Event> events);

        void onShowEvent(Event event, String analyticsCategory);

        void onEventCheckout();
    }
}
