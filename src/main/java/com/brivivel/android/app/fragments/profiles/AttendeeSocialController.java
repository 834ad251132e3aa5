/*
 * Shows and wires the Twitter, Facebook and LinkedIn buttons of an attendee's profile view.
 * bindView combines the attendee, hub settings and isMe streams and rebinds every button on each
 * change. A button appears when its network is enabled and the attendee is either connected or is
 * the current user. A connected button opens the profile link; an unconnected one starts connect,
 * which logs in, fetches the person, connects the profile and refreshes the profile dataset. Every
 * subscription goes into one CompositeSubscription that bindView returns to the caller.
 */
package com.brivivel.android.app.fragments.profiles;

import android.text.TextUtils;
import android.view.View;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.callback.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestSocialPersonCompleteListener;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AttendeeSocialController {

    @Inject
    ProfileReactiveDataset profileDataset;
    @Inject
    HubSettingsReactiveDataset hubSettingsDataset;
    @Inject
    FlowUtils flowUtils;
    @Inject
    RpcApi rpcApi;
    @Inject
    ObjectMapper objectMapper;

    /**
     * The fields above are filled after construction by the members injector, so they are not set
     * inside this constructor.
     */
    @Inject
    AttendeeSocialController() {
    }

    public Subscription bindView(final View socialView,
                                 final AttendeeProfileHost host,
                                 final SocialNetworkManager socialNetworkManager,
                                 final BaseAppActivity activity) {
        // Any button may be missing from the layout; bindButton skips a null button.
        final View twitterButton = socialView.findViewById(R.id.attendee_twitter);
        final View facebookButton = socialView.findViewById(R.id.attendee_facebook);
        final View linkedinButton = socialView.findViewById(R.id.attendee_linkedin);

        final CompositeSubscription subscription = new CompositeSubscription();
        // combineLatest waits until all three streams have emitted once. The values are packed
        // into an Object array and unpacked by index below, so the order here must match.
        subscription.add(Observable.combineLatest(
                host.getAttendeeObservable(),
                hubSettingsDataset.getUpdates(),
                host.isMe(),
                (attendee, settings, isMe) -> new Object[]{attendee, settings, isMe})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(values -> {
                    final Attendee attendee = (Attendee) values[0];
                    final HubSettings settings = (HubSettings) values[1];
                    final boolean isMe = (Boolean) values[2];
                    bindButton(twitterButton, SocialNetwork.twitter, settings.twitterConnections,
                            attendee, isMe, socialNetworkManager, activity, subscription);
                    bindButton(facebookButton, SocialNetwork.facebook, settings.facebookConnections,
                            attendee, isMe, socialNetworkManager, activity, subscription);
                    bindButton(linkedinButton, SocialNetwork.linkedin, settings.linkedinConnections,
                            attendee, isMe, socialNetworkManager, activity, subscription);
                    // The whole social section is hidden when no button ended up visible.
                    final boolean anyVisible = isVisible(twitterButton) || isVisible(facebookButton) || isVisible(linkedinButton);
                    socialView.setVisibility(anyVisible ? View.VISIBLE : View.GONE);
                }, e -> timber.log.Timber.e(e, "attendee social view error")));
        // The caller owns this subscription; unsubscribing it also cancels the connect requests
        // added to it later.
        return subscription;
    }

    private static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private void bindButton(View button, SocialNetwork network, boolean enabled, Attendee attendee, boolean isMe,
                            SocialNetworkManager socialNetworkManager, BaseAppActivity activity,
                            CompositeSubscription subscription) {
        if (button == null) {
            return;
        }
        final Map<String, String> metadata = socialMetadata(attendee, network);
        // The link prefers profileURL and falls back to nickname; if both are missing, link is
        // null and a click does nothing.
        final String link = !TextUtils.isEmpty(metadata.get("profileURL"))
                ? metadata.get("profileURL")
                : metadata.get("nickname");
        final boolean connected = attendee.profile() != null && attendee.profile().hasSocialNetwork(network);

        // Disabled network: hidden. Enabled and connected: shown at full opacity and opens the
        // link. Enabled, not connected, own profile: shown at 0.4 opacity and starts connect.
        // Enabled, not connected, someone else's profile: hidden.
        if (!enabled || (!connected && !isMe)) {
            button.setVisibility(View.GONE);
            // Clearing the listener keeps a listener from an earlier binding from firing on a
            // hidden button.
            button.setOnClickListener(null);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setAlpha(connected ? 1f : 0.4f);
        if (connected) {
            button.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(link)) {
                    IntentUtils.openBrowser(activity, Utils.getValidSocialNetworkLink(network, link));
                }
            });
        } else {
            // Each click adds its subscription to the shared composite, so it is released with the
            // rest.
            button.setOnClickListener(v -> subscription.add(flowUtils.loginedAction(
                    () -> connect(network, socialNetworkManager, activity, subscription), activity)));
        }
    }

    private void connect(SocialNetwork network, SocialNetworkManager socialNetworkManager,
                         BaseAppActivity activity, CompositeSubscription subscription) {
        // Maps the app's network value to the social library's network object, which handles login
        // and the person request.
        final com.androidsocialnetworks.lib.SocialNetwork socialNetwork =
                Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, network);
        socialNetwork.requestLogin(new OnLoginCompleteListener() {
            @Override
            public void onLoginSuccess(int socialNetworkID) {
                socialNetwork.requestCurrentPerson(new OnRequestSocialPersonCompleteListener() {
                    @Override
                    public void onRequestSocialPersonSuccess(int id, SocialPerson socialPerson) {
                        // Once the profile is connected, profileDataset.update reloads the
                        // profile; only failures are acted on, and they go to userError.
                        subscription.add(Utils.profileConnectAndFill(socialPerson, socialNetwork, rpcApi, objectMapper)
                                .toObservable()
                                .flatMap(result -> profileDataset.update())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(profile -> { },
                                        e -> Utils.userError(activity, e,
                                                activity.getString(R.string.couldnt_proceed_now_error_message),
                                                "social network connect error")));
                    }

                    @Override
                    public void onError(int id, String requestID, String errorMessage, Object data) {
                        Utils.showAlert(activity, errorMessage);
                    }
                });
            }

            @Override
            public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
                Utils.showAlert(activity, errorMessage);
            }
        });
    }

    /**
     * Reads the network's name followed by _metadata from the profile settings, so twitter reads
     * twitter_metadata, and parses that JSON into a map. A missing profile, missing settings, an
     * empty value or a parse failure all give an empty map.
     */
    private Map<String, String> socialMetadata(Attendee attendee, SocialNetwork network) {
        if (attendee.profile() == null || attendee.profile().settings() == null) {
            return Collections.emptyMap();
        }
        final String value = attendee.profile().settings().get(network.name() + "_metadata");
        if (TextUtils.isEmpty(value)) {
            return Collections.emptyMap();
        }
        try {
            //noinspection unchecked
            return objectMapper.readValue(value, Map.class);
        } catch (Exception e) {
            timber.log.Timber.w(e, "can't parse social metadata of %s", network);
            return Collections.emptyMap();
        }
    }
}
