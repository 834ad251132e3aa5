/*
 * Presenter and view contract for an events screen: the presenter reacts to event clicks and
 * refreshes, while the view receives appearance and colors, a reloading flag, four separate event
 * lists (featured, yours, upcoming, past) and an empty flag. The view's navigation and alert calls
 * are openEvent, openEventCardScreen, showAccessAlert and showError.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface EventsPresenter extends Presenter<EventsPresenter.View> {

    void onEventClicked(Event event);

    void onRefreshed();

    interface View {

        void setAppearance(Appearance appearance, AppearanceSettings.Colors colors);

        void setReloading(boolean reloading);

        void setFeaturedEvents(List<Event> events);

        void setYourEvents(List<Event> events);

        void setUpcomingEvents(List<Event> events);

        void setPastEvents(List<Event> events);

        void openEvent(Event event);

        void showAccessAlert();

        void openEventCardScreen(Event event);

        void showError();

        void setIsEmpty(boolean isEmpty);
    }
}
