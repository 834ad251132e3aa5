/*
 * Wraps the callback-based social-network library in RxJava 1 Observables and Singles, so login,
 * profile lookup, posting and friend operations can be chained. Each factory starts the network's
 * request when subscribed to. It passes the listener's success on as one item plus completion (or
 * onSuccess for the Single) and failures as a RuntimeException from createSocialException. It also
 * registers the matching cancel call, so unsubscribing stops the pending request.
 * startSNcheckRoutine chains these with the profile dataset, the RPC API and a yes/no dialog to
 * link, relink or keep the account for one network, and logs a status string.
 */
package com.brivivel.android.app.utils.rx;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.callback.OnCheckIsFriendCompleteListener;
import com.androidsocialnetworks.lib.callback.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestAddFriendCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestRemoveFriendCompleteListener;
import com.androidsocialnetworks.lib.callback.OnRequestSocialPersonCompleteListener;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

/**
 * Has no fields; every method works only on its arguments, so calls share no state.
 */
public class SocialManagerUtils {

    /**
     * Helper to initialize SocialNetworkManager in a proper way.
     */
    public static SocialNetworkManager initializeSocialManager(Context context) {

        // Four networks are registered, with keys, secrets, permissions and redirect values read
        // from string resources; the facebook entry takes no arguments.
        return SocialNetworkManager.Builder.from(context)
                .twitter(context.getString(R.string.twitter_key), context.getString(R.string.twitter_secret))
                .facebook()
                .linkedIn(context.getString(R.string.linkedin_consumer_key),
                        context.getString(R.string.linkedin_consumer_secret),
                        context.getString(R.string.linked_in_permissions))
                .chatter(context.getString(R.string.salesforce_chatter_key),
                        context.getString(R.string.salesforce_chatter_secret),
                        context.getString(R.string.salesforce_chatter_redirect))
                .build();

    }

    /**
     * Returns RX observable that emits the network id once the network is logged in successfully
     */
    public static Observable<Integer> loginObservable(final SocialNetwork network) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {

                // An already unsubscribed subscriber gets nothing and no login request is started.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                // An already connected network short-circuits: its own ID is emitted, no request
                // is made and no cancel action is registered.
                if (network.isConnected()) {
                    subscriber.onNext(network.getID());
                    subscriber.onCompleted();
                    return;
                }

                // Registered before requestLogin, so unsubscribing while the login is pending
                // calls cancelLoginRequest.
                subscriber.add(Subscriptions.create(network::cancelLoginRequest));

                network.requestLogin(new OnLoginCompleteListener() {
                    @Override
                    public void onLoginSuccess(int networkId) {
                        subscriber.onNext(networkId);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        // Only the error code and the third callback argument reach the exception
                        // message; the second string and the object are dropped.
                        subscriber.onError(createSocialException(i, "login", s2));
                    }
                });

            }
        });
    }

    /**
     * Returns RX observable that emits social person after it's successful loading
     */
    public static Observable<SocialPerson> requestPersonObservable(final SocialNetwork network) {

        // There is no isUnsubscribed or isConnected check here, so every subscription starts a new
        // current-person request.
        return Observable.create(new Observable.OnSubscribe<SocialPerson>() {
            @Override
            public void call(final Subscriber<? super SocialPerson> subscriber) {

                subscriber.add(Subscriptions.create(network::cancelGetCurrentPersonRequest));

                network.requestCurrentPerson(new OnRequestSocialPersonCompleteListener() {
                    @Override
                    public void onRequestSocialPersonSuccess(int networkId, SocialPerson socialPerson) {
                        subscriber.onNext(socialPerson);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.onError(createSocialException(i, "request person", s2));
                    }
                });

            }
        });
    }

    /**
     * For networkId 2, eventType "login" and reason "denied" the message is "login failed for sn
     * 2, reason: denied"; Locale.ENGLISH keeps digit formatting independent of the device locale.
     */
    private static RuntimeException createSocialException(int networkId, String eventType, String reason) {
        return new RuntimeException(String.format(Locale.ENGLISH,
                "%s failed for sn %d, reason: %s",
                eventType, networkId, reason));
    }

    /**
     * Sends message to the social network
     */
    public static Observable<Integer> sendMessageObservable(final SocialNetwork from, final String message) {
        // Emits the network ID reported by the post callback, then completes.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.add(Subscriptions.create(from::cancelPostMessageRequest));

                from.requestPostMessage(message, new com.androidsocialnetworks.lib.listener.OnPostingCompleteListener() {
                    @Override
                    public void onPostSuccessfully(int networkId) {
                        // A post that finishes after unsubscription is dropped; the error path
                        // below has no such check.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        subscriber.onNext(networkId);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.onError(createSocialException(i, "post message", s2));
                    }
                });
            }
        });
    }


    /**
     * onSuccess is the Single's only terminal success event, so no completion call follows it; the
     * file is passed before the message to requestPostPhoto.
     */
    public static Single<Integer> sendPhotoObservable(final SocialNetwork from, final String message, final File file) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(final SingleSubscriber<? super Integer> subscriber) {
                subscriber.add(Subscriptions.create(from::cancelPostPhotoRequest));

                from.requestPostPhoto(file, message, new com.androidsocialnetworks.lib.listener.OnPostingCompleteListener() {
                    @Override
                    public void onPostSuccessfully(int networkId) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        subscriber.onSuccess(networkId);
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.onError(createSocialException(i, "post message", s2));
                    }
                });
            }
        });
    }

    /**
     * @return observable which emits networkId as int
     */
    public static Observable<Integer> addFriendObservable(final SocialNetwork from, final String uid) {

        // The first int given to the add-friend callback is emitted, then the stream completes.
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.add(Subscriptions.create(from::cancelAddFriendRequest));

                from.requestAddFriend(uid, new OnRequestAddFriendCompleteListener() {
                    @Override
                    public void onRequestAddFriendComplete(int i, String s) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        subscriber.onNext(i);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.onError(createSocialException(i, "post photo", s2));
                    }
                });

            }
        });
    }

    /**
     * @return observable which emits networkId as int
     */
    public static Observable<Integer> removeFriendObservable(final SocialNetwork from, final String uid) {

        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.add(Subscriptions.create(from::cancelRemoveFriendRequest));

                from.requestRemoveFriend(uid, new OnRequestRemoveFriendCompleteListener() {
                    @Override
                    public void onRequestRemoveFriendComplete(int i, String s) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        subscriber.onNext(i);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.onError(createSocialException(i, "remove friend", s2));
                    }
                });

            }
        });
    }

    /**
     * Emits whether uid is a friend of the current account, then completes.
     */
    public static Observable<Boolean> checkFriendObservable(final SocialNetwork from, final String uid) {

        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                subscriber.add(Subscriptions.create(from::cancelCheckIsFriendRequest));

                final OnCheckIsFriendCompleteListener listener = new OnCheckIsFriendCompleteListener() {
                    @Override
                    public void onCheckIsFriendComplete(int i, String s, boolean isFriend) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        subscriber.onNext(isFriend);

                        // Checked again because unsubscription can happen during onNext, for
                        // example by a take(1) downstream.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }

                        subscriber.onCompleted();

                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.onError(createSocialException(i, "check is Friend", s2));
                    }
                };

                // If the library says a check is already running (exact message match), that check
                // is cancelled and this one is retried once with the same listener; any other
                // SocialNetworkException is rethrown out of call.
                try {
                    from.requestCheckIsFriend(uid, listener);
                } catch (com.androidsocialnetworks.lib.SocialNetworkException e) {
                    String alreadyFetchingRequest = "Request is already running";
                    if (alreadyFetchingRequest.equals(e.getMessage())) {
                        from.cancelCheckIsFriendRequest();
                        from.requestCheckIsFriend(uid, listener);
                    } else {
                        throw e;
                    }
                }
            }
        });
    }

    /**
     * Runs routine which connects SN if it is new to the user.
     * Reconnects SN if it isn't equal to previous connect
     */
    public static Subscription startSNcheckRoutine(final Context context,
                                                   final SocialNetwork network,
                                                   final ProfileReactiveDataset profileDataset,
                                                   final RpcApi api,
                                                   final ObjectMapper mapper) {
        // zip waits for one item from each source, the current social person and a refreshed
        // profile; an error from either goes straight to the error logger. The returned
        // Subscription is the only handle for stopping the routine.
        return Observable.zip(requestPersonObservable(network), profileDataset.update(), Pair::create).flatMap(new Func1<Pair<SocialPerson, Profile>, Observable<? extends String>>() {
            @Override
            public Observable<String> call(Pair<SocialPerson, Profile> pair) {

                final SocialPerson person = pair.first;
                Profile profile = pair.second;

                // The library's network ID is mapped to the app's enum, whose name() is the key
                // into profile.social().
                final com.brivivel.android.app.model.SocialNetwork sn = Utils.getBrivivelSocialNetworkById(network.getID());
                String networkName = sn.name();

                // profile.social() maps network names to the stored provider user IDs.
                final String providerUserId = profile.social().get(networkName);

                // A null or empty stored ID means this network is not linked yet: connect and
                // fill, refresh the profile, then report. Any failure becomes the "new SN connect
                // failed" string instead of an error.
                if (TextUtils.isEmpty(providerUserId)) {
                    return Utils.profileConnectAndFill(person, network, api, mapper)
                            .flatMapObservable(new Func1<String, Observable<Profile>>() {
                                @Override
                                public Observable<Profile> call(String s) {
                                    return profileDataset.update();
                                }
                            })
                            .map(new Func1<Profile, String>() {
                                @Override
                                public String call(Profile profile) {
                                    return "new SN connected";
                                }
                            })
                            .onErrorReturn(new Func1<Throwable, String>() {
                                @Override
                                public String call(Throwable throwable) {
                                    return "new SN connect failed";
                                }
                            });
                } else if (!providerUserId.equals(person.id) && !isLast(networkName, profile.social()) && 5 != network.getID()) {

                    // The relink prompt runs only when the stored ID differs from the logged-in
                    // person's ID, another network still has a stored ID (isLast is false), and
                    // the network ID is not 5.
                    Observable<String> proceedWithAlternation;
                    proceedWithAlternation = showYesNoDialog(
                            context,
                            context.getString(R.string.replace_social_network_question),
                            context.getString(R.string.do_you_want_to_change_this_acoount)).flatMap(new Func1<Boolean, Observable<String>>() {
                        @Override
                        public Observable<String> call(Boolean allowed) {

                            // On yes, the old provider ID is disconnected first, then the new
                            // person is connected and filled and the profile refreshed. An error
                            // at any step becomes "SN reconnection failed".
                            if (allowed) {
                                return api.profileDisconnect(sn, providerUserId)
                                        .flatMap(new Func1<String, Single<String>>() {

                                            @Override
                                            public Single<String> call(String s) {
                                                return Utils.profileConnectAndFill(person, network, api, mapper);
                                            }
                                        })
                                        .flatMapObservable(new Func1<String, Observable<Profile>>() {
                                            @Override
                                            public Observable<Profile> call(String s) {
                                                return profileDataset.update();
                                            }
                                        })
                                        .map(new Func1<Profile, String>() {
                                            @Override
                                            public String call(Profile profile) {
                                                return "SN reconnected";
                                            }
                                        })
                                        .onErrorReturn(new Func1<Throwable, String>() {
                                            @Override
                                            public String call(Throwable throwable) {
                                                return "SN reconnection failed";
                                            }
                                        });


                            } else {
                                // Both "no" and dismissing the dialog end here.
                                return Observable.just("User dont want to reconnect SN");
                            }
                        }
                    });

                    return proceedWithAlternation;


                } else {

                    // Reached when the IDs match, when this is the only linked network, or when
                    // the network ID is 5.
                    return Observable.just("SN is the same, OK");

                }
            }
        }).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Every outcome, including the failure strings produced by onErrorReturn, is
                // logged at debug level.
                timber.log.Timber.d(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                timber.log.Timber.e(throwable, "Error while SN check routine");
            }
        });
    }

    /**
     * Returns true when no key other than provider has a non-empty value. With provider A, {A:
     * "x", B: ""} gives true and {A: "x", B: "y"} gives false; an empty map gives true.
     */
    private static boolean isLast(String provider, Map<String, String> social) {
        for (String s : social.keySet()) {
            if (!s.equals(provider) && !TextUtils.isEmpty(social.get(s))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns observable which emits true after user activates YES option
     * and false otherwise; the dialog is shown on subscription
     */
    public static Observable<Boolean> showYesNoDialog(final Context context, final String title, final String message) {

        // A raw OnSubscribe is used, so call receives an Object and casts it to the Boolean
        // subscriber. subscribeOn(mainThread) below makes the dialog build and show on the UI
        // thread.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                showAndEmit((Subscriber<? super Boolean>) o);
            }

            public void showAndEmit(final Subscriber<? super Boolean> subscriber) {
                // All three dialog outcomes go through this action, so emission and completion
                // happen in one place.
                final Action1<Boolean> booleanAction1 = new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        emitResult(subscriber, result);
                    }
                };

                // The context must be able to show a dialog, such as an Activity.
                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPositiveClick(booleanAction1, dialog, which);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onNegativeClick(booleanAction1, dialog, which);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            // Back press or touching outside cancels the dialog, and that counts
                            // as no.
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onCancelClick(booleanAction1, dialog);
                            }
                        })
                        .create()
                        .show();
            }

            private void emitResult(Subscriber<? super Boolean> subscriber, Boolean result) {

                // An answer that arrives after the subscriber left emits nothing; the second check
                // covers unsubscription caused by onNext itself.
                if (subscriber.isUnsubscribed()) {
                    return;
                }

                subscriber.onNext(result);

                if (subscriber.isUnsubscribed()) {
                    return;
                }
                subscriber.onCompleted();
            }

            private void onPositiveClick(Action1<Boolean> booleanAction1, DialogInterface dialog, int which) {
                booleanAction1.call(true);
            }

            private void onNegativeClick(Action1<Boolean> booleanAction1, DialogInterface dialog, int which) {
                booleanAction1.call(false);
            }

            private void onCancelClick(Action1<Boolean> booleanAction1, DialogInterface dialog) {
                booleanAction1.call(false);
            }
        }).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
