/*
 * Drives a single event card: it keeps the current Event, refreshes it from the events provider,
 * and turns check-in requests into view callbacks. init must run before bindView, because bindView
 * subscribes to updates only when the params are set. A check-in first asks FlowUtils whether
 * login is complete. It then either opens an already checked-in event, asks for an event code, or
 * calls the provider's checkin. The returned join response waits in joinResponse until openEvent
 * consumes it. Follow-up asynchronous work shares one SerialSubscription, so each new step cancels
 * the one before it.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.UserProfileProvider;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventCardPresenterImpl extends BasePresenter<EventCardPresenter.View>
    implements EventCardPresenter {

    private final SharedPreferences appSharedPreferences;
    private final UserProfileProvider userProfileProvider;
    private final EventsProvider eventsProvider;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final FlowUtils flowUtils;

    private EventCardParams eventCardParams;
    private Event loadedEvent;
    private EventJoinResponse joinResponse;
    /**
     * Set by checkinIfVerified and consumed by compareAndSet in bindView, so each arming triggers
     * at most one automatic check-in.
     */
    private final AtomicBoolean autoCheckin = new AtomicBoolean();
    /**
     * Holds whichever login check, check-in or profile lookup is running; setting a new
     * subscription unsubscribes the previous one.
     */
    private SerialSubscription innerSubscription;

    EventCardPresenterImpl(
            @ForApplication SharedPreferences appSharedPreferences,
            Cursor<AppearanceSettings.Colors> appColorsCursor,
            EventsProvider eventsProvider,
            UserProfileProvider userProfileProvider,
            FlowUtils flowUtils) {

        this.flowUtils = flowUtils;
        this.userProfileProvider = userProfileProvider;
        this.appSharedPreferences = appSharedPreferences;
        this.appColorsCursor = appColorsCursor;
        this.eventsProvider = eventsProvider;

        innerSubscription = new SerialSubscription();
    }

    @Override
    public void init(EventCardParams params) {
        this.eventCardParams = params;
        this.loadedEvent = eventCardParams.event();
    }

    @Override
    public void checkinIfVerified() {
        autoCheckin.set(true);
    }

    @Override
    protected void bindView(final EventCardPresenter.View view, CompositeSubscription subscription) {

        view.setAppColors(appColorsCursor.getState());

        if (eventCardParams != null) {

            // card subscription
            {
                // Starts with the event given to init, then follows provider updates for the same
                // id. distinct drops any event equal to one already emitted, so unchanged
                // refreshes do not re-render. If a join response is waiting, the refreshed event
                // is opened as a new check-in.
                subscription.add(eventsProvider
                        .getEventsUpdates()
                        .flatMap(list ->
                                Observable.from(list)
                                        .filter(e -> e.id().equals(eventCardParams.eventId())))
                        .startWith(loadedEvent)
                        .map(this::processCardFeatures)
                        .distinct()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(e -> {
                            loadedEvent = e;
                            withView(cView ->
                                    cView.onEventReceived(loadedEvent));

                            if(joinResponse != null) {
                                openEvent(e, true);
                            }
                        }));
            }

            // autocheckin subscription
            {
                // The verified test comes before compareAndSet, so only a verified profile
                // consumes the armed flag; unverified updates leave it set for a later one.
                // checkIn(false) never prompts for profile completion.
                subscription.add(
                       userProfileProvider
                            .profileUpdates()
                            .filter(p ->
                                p != null && p.verified() == Profile.EmailVerified.verified
                                    && autoCheckin.compareAndSet(true, false)
                            )
                            .subscribe(p -> {
                                checkIn(false);
                            }));
            }
        }
    }

    /**
     * Runs postParseValidate on every featured feature of the card before the event reaches the
     * view, and returns the same event instance.
     */
    private Event processCardFeatures(Event event) {
        for(Feature f : event.card().featuredFeatures()) {
            f.postParseValidate();
        }
        return event;
    }

    /**
     * Consumes any pending join response inside withView, reading its suggested fields and
     * clearing the field. It records the event as opened in shared preferences and opens it. A
     * non-empty suggested-fields map is then offered to the view as a profile update.
     */
    private void openEvent(Event event, boolean newCheckIn) {
        withView(view -> {
            Map<String, String> suggestedFields = null;
            if (joinResponse != null) {
                suggestedFields = joinResponse.suggestedFields();
                joinResponse = null;
            }
            Utils.eventOpened(event.id(), appSharedPreferences);
            view.onOpenEvent(event, newCheckIn);
            if (suggestedFields != null && !suggestedFields.isEmpty()) {
                view.onUpdateUserProfile(suggestedFields);
            }
        });
    }

    @Override
    public void checkIn(final boolean showCompleteProfile) {
        if (loadedEvent != null) {
            // Only a complete login proceeds; otherwise the profile prompt appears only when
            // showCompleteProfile is true, and nothing at all happens when it is false.
            innerSubscription.set(flowUtils
                .loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    if(FlowUtils.loginComplete(action)) {
                        if(loadedEvent.attendee() != null && loadedEvent.attendee().checkedIn()) {
                            /* if current attendee is checked in only open the event without
                               additional checkins */
                            withView(view -> {
                                view.onOpenEvent(loadedEvent, false);
                            });
                        } else {

                            // A card that requires a code, with no code in the params, sends the
                            // user to code entry instead of calling checkin. A code from the
                            // params is passed on to the provider.
                            if(loadedEvent.card().codeRequired()
                                && (eventCardParams.providedEventCode() == null)) {
                                withView(view -> {
                                    view.onEventCodeRequested(loadedEvent);
                                });
                            } else {
                                // newCheckIn is true only for an event not yet attended, e.g.
                                // attended() false gives performCheckIn(true).
                                performCheckIn(!loadedEvent.attended());
                            }
                        }
                    } else if(showCompleteProfile) {
                        withView(v -> v.onCompleteProfileRequired(action));
                    }

                }, e -> {
                    withView(view -> {
                        view.onCheckInFailed(e);
                    });
                }));
        }
    }

    private void performCheckIn(final boolean newCheckIn) {
        withView(View::onShowProgress);

        // Setting this replaces, and so unsubscribes, the login check that called this method.
        // doOnEach hides progress on every notification, errors included, so the progress shown
        // above is hidden after a failure too.
        innerSubscription.set(eventsProvider
            .checkin(loadedEvent, eventCardParams.providedEventCode())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEach(o -> {
                withView(View::onHideProgress);
            })
            .subscribe(joinResponse -> {
                this.joinResponse = joinResponse;
                openEvent(loadedEvent, newCheckIn);
            }, RxUtils.handleRpcError(this::handleCheckInError, error -> {
                withView(view -> {
                    view.onCheckInFailed(error);
                });
            })));
    }

    /**
     * Recognises errors by code and exact message text. Code -32603 with either message is
     * reported as registration closed. Code -32610 with the verification message asks for email
     * verification. Returns true after notifying the view in those cases and false for any other
     * error. handleRpcError receives this method together with the onCheckInFailed fallback.
     */
    private boolean handleCheckInError(RpcError rpcError) {
        if (rpcError.code == -32603
                && ("Registration is closed".equals(rpcError.message)
                    || "Permission denied".equals(rpcError.message))) {
            notifyRegistrationClosed(rpcError);
            return true;
        } else if (rpcError.code == -32610
                && "Email verification required".equals(rpcError.message)) {
            notifyEmailVerificationRequired();
            return true;
        }
        return false;
    }

    private void notifyRegistrationClosed(RpcError rpcError) {
        // A missing payload or a missing organizerEmail key yields an empty string.
        String organizerEmail = rpcError.payload == null ? "" : rpcError.payload.path("organizerEmail").asText("");
        withView(view -> {
            view.onRegistrationClosed(organizerEmail);
        });
    }

    private void notifyEmailVerificationRequired() {
        // Reads the profile stream to pass the handle stored under the brivivel key of the social
        // map; this replaces the finished check-in subscription.
        innerSubscription.set(userProfileProvider.profileUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(profile -> {
                withView(view -> {
                    view.onEmailVerificationRequired(profile.social().get("brivivel"));
                });
            }, error -> {
                withView(view -> {
                    view.onCheckInFailed(error);
                });
            }));
    }

    @Override
    public void buyTickets() {
        if(loadedEvent != null) {
            withView(view -> {
                view.onBuyTickets(loadedEvent.card().buttonLink());
            });
        }
    }

    @Override
    public void openLocation() {
        final EventCard card = loadedEvent.card();
        // Locale.US keeps a dot as the decimal separator. With lat 52.5, lng 13.4 and venue Main
        // Hall, the URI becomes geo:52.500000,13.400000?q=Main%20Hall&z=16.
        final String geo = String
                .format(Locale.US, "geo:%f,%f", card.lat(), card.lng());
        final Uri intentUri =
                Uri.parse(String
                        .format(Locale.US, "%s?q=%s&z=16", geo, Uri.encode(card.venue())));

        withView(view -> view.onOpenLocation(
                new Intent(Intent.ACTION_VIEW, intentUri)));
    }

    @Override
    public void openOrganization() {
        if(loadedEvent != null) {
            withView(v -> {
                v.onOpenOrganization(loadedEvent.organization());
            });
        }
    }

    @Override
    public void onCodeVerified(EventJoinResponse response) {
        // Stored before opening so that openEvent can pick up its suggested fields. With no event
        // loaded, the response stays stored until the card subscription delivers an event.
        this.joinResponse = response;

        if(loadedEvent != null) {
            openEvent(loadedEvent, true);
        }
    }

    @Override
    public void ignoreEvent() {
        if(loadedEvent != null) {
            eventsProvider.ignore(loadedEvent);
        }
    }

    @Override
    public void detachView() {
        // innerSubscription is not part of the bind-time CompositeSubscription, so any pending
        // login check, check-in or profile lookup is unsubscribed here before the base detach.
        innerSubscription.set(Subscriptions.empty());
        super.detachView();
    }
}
