/*
 * Reads the current user's attendee from a reductor store cursor and dispatches a reload when none
 * is loaded. attendeeObservable maps each state the cursor emits to its attendee.
 * nonNullAttendeeSingle waits for the first non-null attendee from that stream.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.UserAttendee;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import rx.Observable;
import rx.Single;

public class UserAttendeeProvider {

    private final Dispatcher dispatcher;
    private final Cursor<UserAttendee.State> userAttendeeCursor;

    public UserAttendeeProvider(Dispatcher dispatcher, Cursor<UserAttendee.State> userAttendeeCursor) {
        this.dispatcher = dispatcher;
        this.userAttendeeCursor = userAttendeeCursor;
    }

    public void reload() {
        dispatcher.dispatch(UserAttendee.actionsCreator.reload());
    }


    public Attendee attendee() {
        return userAttendeeCursor.getState().attendee();
    }

    public Single<Attendee> nonNullAttendeeSingle() {
        // Completes with the first attendee that passes RxUtils.notNull, so it waits through null
        // states until a reload fills one in.
        return attendeeObservable().first(RxUtils.notNull).toSingle();
    }

    public Observable<Attendee> attendeeObservable() {
        UserAttendee.State state = userAttendeeCursor.getState();
        // A reload is dispatched only when no attendee is present and none is already reloading,
        // so repeated callers don't queue duplicate reloads.
        if (state.attendee() == null && !state.reloading()) {
            reload();
        }
        return RxUtils.asObservable(userAttendeeCursor).map(UserAttendee.State::attendee);
    }
}
