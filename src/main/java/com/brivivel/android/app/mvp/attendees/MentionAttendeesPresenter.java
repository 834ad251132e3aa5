/*
 * Presenter and view contract for choosing an attendee to mention: loadAttendee takes the mention
 * text, and the view receives AttendeeStripped lists and hub settings, mentions a clicked
 * attendee, shows a loading error or closes.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface MentionAttendeesPresenter extends Presenter<MentionAttendeesPresenter.View> {

    void closeClicked();

    void attendeeClicked(AttendeeStripped attendee);

    void loadAttendee(String mention);

    interface View {

        void showAttendees(List<AttendeeStripped> items);

        void setAttendeesSettings(HubSettings settings);

        void mentionAttendee(AttendeeStripped attendee);

        void showLoadingError();

        void closeView();
    }
}
