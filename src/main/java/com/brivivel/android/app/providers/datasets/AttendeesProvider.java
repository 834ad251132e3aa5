/*
 * Front end for the attendee list in the store: it reads state through the cursor and sends
 * reload, load-more and sorting actions through the dispatcher. attendeesStateUpdates starts a
 * reload when the list is missing or empty, then returns the live state stream. loadMore is
 * throttled against the time of the last failed request so paging is not retried in a tight loop.
 * Sorting chosen in the UI is translated to the config enum before it is dispatched.
 */
package com.brivivel.android.app.providers.datasets;

import timber.log.Timber;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;

public class AttendeesProvider {

    private static final long DELAY_BETWEEN_FAILED_REQUEST_RETRY = 1000; //retry failed request no more often than every second

    private final Cursor<Attendees.State> attendeesCursor;

    private final Dispatcher dispatcher;

    public AttendeesProvider(Cursor<Attendees.State> attendeesCursor, Dispatcher dispatcher) {
        this.attendeesCursor = attendeesCursor;
        this.dispatcher = dispatcher;
    }

    public Observable<Attendees.State> attendeesStateUpdates() {
        final Attendees.State state = attendeesCursor.getState();
        final Attendees.ViewState viewState = state.viewState();

        // An empty list counts the same as no data, so an empty loaded list is reloaded on every
        // subscription unless a load is already running.
        if ((!viewState.hasData() || state.attendees().isEmpty()) && !viewState.loading()) {
            Timber.d("reloading for sorting [%s]", state.sorting());
            reload();
        }

        return RxUtils.asObservable(attendeesCursor);
    }

    public void loadMore() {
        Attendees.ViewState viewState = attendeesCursor.getState().viewState();
        // Example: last failure 500 ms ago gives 500 > 1000, false, so nothing is dispatched; at
        // 1500 ms the load-more action goes out. It is also skipped while a load-more is in
        // progress.
        if (!viewState.loadingMore() &&
                System.currentTimeMillis() - viewState.lastFailedRequest() > DELAY_BETWEEN_FAILED_REQUEST_RETRY) {
            dispatcher.dispatch(Attendees.actions.loadMore());
        }
    }

    public void reload() {
        dispatcher.dispatch(Attendees.actions.reload());
    }

    public void setSorting(AttendeeSorting sorting) {
        AttendeesConfig.Sorting sortingConfig = map(sorting);
        dispatcher.dispatch(Attendees.actions.setSorting(sortingConfig));
    }

    /**
     * NONE and any other unlisted value throw IllegalStateException; a null argument throws
     * NullPointerException from the switch.
     */
    private AttendeesConfig.Sorting map(AttendeeSorting sorting) {
        switch (sorting) {
            case NAME:
                return AttendeesConfig.Sorting.firstName;
            case LASTNAME:
                return AttendeesConfig.Sorting.lastName;
            case COMPANY:
                return AttendeesConfig.Sorting.company;
            case RATING:
                return AttendeesConfig.Sorting.leaderboard;
            default:
                throw new IllegalStateException("NONE should not be mapped, and probable needs to be deleted");
        }
    }

    public Observable<Attendees.ViewState> viewStates() {
        // distinctUntilChanged drops view states equal to the previous one, so observers see only
        // real view changes.
        return RxUtils.asObservable(attendeesCursor)
                .map(Attendees.State::viewState)
                .distinctUntilChanged();
    }

    public Observable<AttendeesConfig.Sorting> selectedSortingObservable() {
        // No distinct filter here: the current sorting is re-emitted on every state change.
        return RxUtils.asObservable(attendeesCursor)
                .map(Attendees.State::sorting);
    }

    public AttendeeAvailableFilters availableFilters() {
        return attendeesCursor.getState().attendeeAvailableFilters();
    }
}
