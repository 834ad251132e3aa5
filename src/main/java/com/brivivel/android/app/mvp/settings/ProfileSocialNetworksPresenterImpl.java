/*
 * Links and unlinks social network accounts on the user's profile. attachSocialManager registers
 * this presenter as listener on each initialized network. connectToNetwork then either logs in or
 * asks for the current person; onLoginSuccess chains to that request, and
 * onRequestSocialPersonSuccess sends the person to the server through Utils.profileConnectAndFill,
 * refreshes profileReactiveDataset and tells the view. disconnectFromNetwork calls
 * profileDisconnect, logs out locally and refreshes. Connect, disconnect and avatar requests share
 * one serial subscription, so starting one cancels the one before.
 */
package com.brivivel.android.app.mvp.settings;

import android.net.Uri;
import android.text.TextUtils;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.callback.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestSocialPersonCompleteListener;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

public class ProfileSocialNetworksPresenterImpl
        extends BasePresenter<ProfileSocialNetworksPresenter.View>
        implements ProfileSocialNetworksPresenter {

    private final ProfileReactiveDataset profileReactiveDataset;
    private final Cursor<AppSettings.State> appSettingsCursor;
    private final ObjectMapper mapper;
    private final RpcApi rpcApi;

    /**
     * Null until attachSocialManager; withSocialManager skips actions while it is unset.
     */
    private SocialNetworkManager socialNetworkManager;
    /**
     * Created in bindView. Shared by connect, disconnect and avatar requests, so a later action
     * unsubscribes an earlier one still running.
     */
    private SerialSubscription actionSubscription;

    ProfileSocialNetworksPresenterImpl(ProfileReactiveDataset profileReactiveDataset,
            Cursor<AppSettings.State> appSettingsCursor,
            ObjectMapper mapper,
            RpcApi rpcApi) {

        this.profileReactiveDataset = profileReactiveDataset;
        this.appSettingsCursor = appSettingsCursor;
        this.rpcApi = rpcApi;
        this.mapper = mapper;
    }

    @Override
    protected void bindView(ProfileSocialNetworksPresenter.View view, CompositeSubscription viewSubscription) {
        actionSubscription = new SerialSubscription();
        // Added to the view's subscription so unbinding cancels any running action.
        viewSubscription.add(actionSubscription);

        viewSubscription.add(profileReactiveDataset.getUpdates()
                .filter(RxUtils.notNull)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // Settings are read at each emission, so the view always gets the hub settings
                    // current at that moment.
                    withView(v -> v.onSocialDataUpdated(appSettingsCursor.getState().settings(), profile));
                }));
    }

    @Override
    public void attachSocialManager(SocialNetworkManager socialNetworkManager) {
        this.socialNetworkManager = socialNetworkManager;
        // Only the networks initialized at attach time get these listeners.
        for (SocialNetwork socialNetwork : socialNetworkManager.getInitializedSocialNetworks()) {
            socialNetwork.setOnLoginCompleteListener((OnLoginCompleteListener) this);
            socialNetwork.setOnRequestSocialPersonCompleteListener((OnRequestSocialPersonCompleteListener) this);
        }
    }

    @Override
    public final void onError(int networkId, String requestID, String errorMessage, Object data) {
        withSocialManager(sm -> {
            sm.getSocialNetwork(networkId).logout();
            withView(view -> view.onSocialCommunicationError(new IllegalStateException(errorMessage)));
        });
    }

    @Override
    public final void onLoginSuccess(int networkId) {
        withSocialManager(sm -> {
            // Any pending person request is cancelled before a new one is issued, so only one is
            // outstanding.
            sm.getSocialNetwork(networkId).cancelGetCurrentPersonRequest();
            sm.getSocialNetwork(networkId).requestCurrentPerson();
        });
    }

    @Override
    public final void onRequestSocialPersonSuccess(int networkId, SocialPerson socialPerson) {
        withSocialManager(sm -> {
            SocialNetwork socialNetwork = sm.getSocialNetwork(networkId);
            // Failures go through RxUtils.explainRpcErrors with the two messages shown. Any
            // failure logs the network out, so a retry in connectToNetwork starts from login.
            Single<String> connectAction = Utils.profileConnectAndFill(socialPerson, socialNetwork,
                    rpcApi, mapper)
                    .lift(RxUtils.<String>explainRpcErrors(
                            "Social network is linked to another account",
                            "This Social Network is linked to another account"))
                    .doOnError(throwable -> socialNetwork.logout());

            // The profile is refreshed only after the connect call succeeds. The view is told once
            // for each profile that update() emits, and that profile value itself is unused.
            actionSubscription.set(connectAction
                    .flatMapObservable(o -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> withView(view -> view.onSocialNetworkConnected(socialPerson)),
                            throwable -> withView(view -> view.onSocialCommunicationError(throwable))
                    ));
        });
    }

    @Override
    public void connectToNetwork(com.brivivel.android.app.model.SocialNetwork network, String id) {
        withSocialManager(sm -> {
            SocialNetwork socialNetwork = Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, network);
            // Already connected: skip login and request the person at once. Otherwise login, whose
            // success arrives in onLoginSuccess.
            if (socialNetwork.isConnected()) {
                socialNetwork.cancelGetCurrentPersonRequest();
                socialNetwork.requestCurrentPerson();
            } else {
                socialNetwork.cancelLoginRequest();
                socialNetwork.requestLogin();
            }
        });
    }

    private void withSocialManager(Action1<SocialNetworkManager> action) {
        if (socialNetworkManager != null) {
            action.call(socialNetworkManager);
        }
    }

    @Override
    public void disconnectFromNetwork(com.brivivel.android.app.model.SocialNetwork network, String id) {
        withSocialManager(sm -> {
            SocialNetwork socialNetwork = Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, network);
            // Example: a JsonRpcException whose message contains "Permission" becomes an
            // ExplainedException saying the last network can't be disconnected; other errors pass
            // unchanged. The local logout happens only after the server succeeds.
            Single<Object> action = rpcApi.profileDisconnect(network, id)
                    .lift(RxUtils.<Object>mapError(throwable -> {
                        Throwable result = throwable;
                        if (throwable instanceof JsonRpcException && ((JsonRpcException) throwable).mRpcError.message.contains("Permission")) {
                            result = new ExplainedException("Can not disconnect last Social Network.", throwable);
                        }
                        return result;
                    }))
                    .doOnSuccess(o -> {
                        socialNetwork.logout();
                    });

            actionSubscription.set(action
                    .flatMapObservable(o -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> {
                        withView(v -> v.onSocialNetworkDisconnected(network));
                    }, throwable -> withView(view -> view.onSocialCommunicationError(throwable))));
        });
    }

    @Override
    public void getUserAvatar(com.brivivel.android.app.model.SocialNetwork network) {
        // Not guarded by withSocialManager, so attachSocialManager and bindView must already have
        // run. Login comes first, then the person request, and the person's avatarURL is mapped to
        // a Uri.
        SocialNetwork socialNetwork = Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, network);

        Observable<Uri> action = SocialManagerUtils.loginObservable(socialNetwork)
                .flatMap(s -> SocialManagerUtils.requestPersonObservable(socialNetwork))
                .map(socialPerson -> Utils.nullSafe(() -> Uri.parse(socialPerson.avatarURL)));
        actionSubscription.set(action.observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUri -> withView(view -> view.onSocialAvatarReceived(network, imageUri)),
                        throwable -> withView(view -> view.onSocialCommunicationError(throwable))));
    }

    @Override
    public String getSocialNetworkName(Profile profile, String socialNetworkId) {
        String name = null;
        try {
            // Reads the JSON stored under socialNetworkId + "_metadata", for example "fb_metadata"
            // for id "fb".
            Map<String, String> profileSocialMap = mapper.readValue(
                    profile.settings().get(socialNetworkId + "_metadata"),
                    mapper.getTypeFactory().constructMapType(HashMap.class, String.class, String.class));
            name = profileSocialMap.get("nickname");
            if (TextUtils.isEmpty(name)) {
                // With no nickname, first and last names are joined by a space, for example "A"
                // and "B" give "A B".
                name = profileSocialMap.get("first_name") + " " + profileSocialMap.get("last_name");
            }
        } catch (Exception e) {
            // Any parse failure is logged only, and the generic network name from Utils is
            // returned instead.
            timber.log.Timber.e(e, "Error while parsing social values");
        }
        return TextUtils.isEmpty(name) ? Utils.getSocialNetworkName(socialNetworkId) : name;
    }
}
