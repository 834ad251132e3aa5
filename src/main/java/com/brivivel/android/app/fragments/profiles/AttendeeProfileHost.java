/*
 * Supplies an attendee stream and a stream saying whether that attendee is the current user;
 * AttendeeSocialController.bindView combines both to decide which social buttons to show.
 */
package com.brivivel.android.app.fragments.profiles;

import com.brivivel.android.app.model.attendee.Attendee;

import rx.Observable;

public interface AttendeeProfileHost {

    Observable<Attendee> getAttendeeObservable();

    Observable<Boolean> isMe();
}
