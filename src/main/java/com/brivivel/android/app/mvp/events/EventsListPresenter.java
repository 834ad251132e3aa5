/*
 * Contract shared by the event list screens: the presenter reloads or filters by query text, and
 * its view reports which of four list kinds it shows.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.mvp.Presenter;

public interface EventsListPresenter<V extends EventsListPresenter.View> extends Presenter<V> {

    void refresh();

    void searchBy(String queryText);

    interface View {

        enum Type {
            UPCOMING,
            PAST,
            FEATURED,
            ATTENDED
        }

        Type getViewType();
    }
}
