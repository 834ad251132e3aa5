/*
 * Feeds the navigation menu with the events that are running today, opens a selected event and
 * checks out of one. bindView subscribes to event updates, filters and sorts them, and pushes a
 * changed list to the view. checkout uses a serial slot, so a second checkout cancels the first.
 * It reloads app configs only on success, but it notifies the view either way.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class MenuNavigationEventsPresenterImpl extends BasePresenter<MenuNavigationEventsPresenter.View>
        implements MenuNavigationEventsPresenter {

    private final AppConfigsProvider configsProvider;

    @Inject
    @AppId
    String appId;

    @Inject
    @ForApplication
    SharedPreferences globalPreferences;

    @Inject
    EventsProvider eventsProvider;

    private SerialSubscription checkoutSubscription;

    MenuNavigationEventsPresenterImpl(AppConfigsProvider configsProvider) {
        this.configsProvider = configsProvider;
    }

    @Override
    protected void bindView(View view, CompositeSubscription subscription) {
        checkoutSubscription = new SerialSubscription();
        subscription.add(checkoutSubscription);

        // distinctUntilChanged compares the filtered lists, so an update that leaves today's set
        // unchanged does not reach the view.
        subscription.add(eventsProvider.getEventsUpdates()
                .map(this::happeningNow)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> withView(v -> v.onEventsReceived(events)),
                        RxUtils.track("navigation events")));
    }

    /**
     * Keeps events that are checked in, accessible, and have a card whose start date is not after
     * today and whose end date is missing or not before today.
     */
    private List<Event> happeningNow(List<Event> events) {
        final LocalDate today = LocalDate.now();
        final List<Event> result = new ArrayList<>();
        for (Event event : events) {
            final EventCard card = event.card();
            // For example, an event that started two days ago and ends today is kept, one starting
            // tomorrow is dropped, and one with no end date is kept from its start onward.
            if (event.checkedIn() && event.access() && card != null
                    && card.startDate() != null && !card.startDate().isAfter(today)
                    && (card.endDate() == null || !card.endDate().isBefore(today))) {
                result.add(event);
            }
        }
        // Sorts by start date, earliest first; the filter above ensures every kept event has a
        // card with a start date.
        Collections.sort(result, (e1, e2) -> e1.card().startDate().compareTo(e2.card().startDate()));
        return result;
    }

    @Override
    public void onEventSelected(Event event) {
        // Records the opening in the application-wide preferences before the view navigates.
        Utils.eventOpened(event.id(), globalPreferences);
        withView(v -> v.onShowEvent(event, appId));
    }

    @Override
    public void checkout(Event event) {
        // The view gets onEventCheckout on both success and error, so its UI does not wait on a
        // failed checkout; only success reloads the configs.
        checkoutSubscription.set(eventsProvider.checkout(event)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    configsProvider.reload();
                    withView(View::onEventCheckout);
                }, error -> withView(View::onEventCheckout)));
    }
}
