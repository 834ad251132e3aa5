/*
 * Contract between the event card screen and its presenter. The screen passes card parameters
 * through init and then forwards user actions: check-in, ticket purchase, opening the location or
 * organizer, and ignoring the event. The presenter answers only through View callbacks. These
 * deliver event updates, show or hide progress, and ask the screen to open the event, request a
 * code, complete the profile, verify email or update profile fields.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Intent;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.events.EventOrganizer;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.Map;

public interface EventCardPresenter extends Presenter<EventCardPresenter.View> {

    interface View extends ColoredAppView {
        void onEventReceived(Event event);

        void onOpenEvent(Event event, boolean newCheckIn);
        void onBuyTickets(String url);
        void onOpenOrganization(EventOrganizer organizer);
        void onOpenLocation(Intent intent);

        void onShowProgress();
        void onHideProgress();

        void onCheckInFailed(Throwable error);
        void onCompleteProfileRequired(FlowUtils.LoginAction action);
        void onRegistrationClosed(String organizerEmail);
        void onUpdateUserProfile(Map<String, String> fields);
        void onEmailVerificationRequired(String brivivelHandle);
        void onEventCodeRequested(Event event);
    }

    void init(EventCardParams eventCardParams);

    /**
     * User checkin. If the user's login isn't complete and showCompleteProfile
     * is set, the view is asked to complete the profile.
     */
    void checkIn(boolean showCompleteProfile);

    void buyTickets();

    void openLocation();

    void openOrganization();

    /**
     * Arms a one-shot check-in that runs when the user's profile is next reported as
     * email-verified.
     */
    void checkinIfVerified();

    /**
     * Hands over a join response obtained through code entry, so the presenter can open the event
     * with it.
     */
    void onCodeVerified(EventJoinResponse provide);

    void ignoreEvent();
}
