package com.brivivel.android.app.utils.rx;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Pair;

import androidx.appcompat.app.AlertDialog;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.callback.a_2;
import com.androidsocialnetworks.lib.callback.b_2;
import com.androidsocialnetworks.lib.callback.d;
import com.androidsocialnetworks.lib.callback.e;
import com.androidsocialnetworks.lib.callback.f;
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
import rx.subscriptions.c_2;

public class SocialManagerUtils {

    /**
     * Helper to initialize SocialNetworkManager in a proper way.
     */
    public static SocialNetworkManager initializeSocialManager(Context context) {

        return SocialNetworkManager.a_2.a(context)
                .a(context.getString(R.string.twitter_key), context.getString(R.string.twitter_secret))
                .a()
                .b(context.getString(R.string.linkedin_consumer_key),
                        context.getString(R.string.linkedin_consumer_secret),
                        context.getString(R.string.linked_in_permissions))
                .a(context.getString(R.string.salesforce_chatter_key),
                        context.getString(R.string.salesforce_chatter_secret),
                        context.getString(R.string.salesforce_chatter_redirect))
                .b();

    }

    /**
     * Returns RX observable that emits the network id once the network is logged in successfully
     */
    public static Observable<Integer> loginObservable(final SocialNetwork network) {
        return Observable.a(new Observable.a_2<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {

                if (subscriber.b()) {
                    return;
                }

                if (network.j()) {
                    subscriber.a(network.m());
                    subscriber.e_();
                    return;
                }

                subscriber.a(c_2.a(network::a));

                network.a(new b_2() {
                    @Override
                    public void onLoginSuccess(int networkId) {
                        subscriber.a(networkId);
                        subscriber.e_();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.a(createSocialException(i, "login", s2));
                    }
                });

            }
        });
    }

    /**
     * Returns RX observable that emits social person after it's successful loading
     */
    public static Observable<SocialPerson> requestPersonObservable(final SocialNetwork network) {

        return Observable.a(new Observable.a_2<SocialPerson>() {
            @Override
            public void call(final Subscriber<? super SocialPerson> subscriber) {

                subscriber.a(c_2.a(network::b));

                network.a(new f() {
                    @Override
                    public void onRequestSocialPersonSuccess(int networkId, SocialPerson socialPerson) {
                        subscriber.a(socialPerson);
                        subscriber.e_();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.a(createSocialException(i, "request person", s2));
                    }
                });

            }
        });
    }

    private static RuntimeException createSocialException(int networkId, String eventType, String reason) {
        return new RuntimeException(String.format(Locale.ENGLISH,
                "%s failed for sn %d, reason: %s",
                eventType, networkId, reason));
    }

    /**
     * Sends message to the social network
     */
    public static Observable<Integer> sendMessageObservable(final SocialNetwork from, final String message) {
        return Observable.a(new Observable.a_2<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.a(c_2.a(from::d));

                from.a(message, new com.androidsocialnetworks.lib.c.c_2() {
                    @Override
                    public void a(int networkId) {
                        if (subscriber.b()) {
                            return;
                        }

                        subscriber.a(networkId);
                        subscriber.e_();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.a(createSocialException(i, "post message", s2));
                    }
                });
            }
        });
    }


    public static Single<Integer> sendPhotoObservable(final SocialNetwork from, final String message, final File file) {
        return Single.a(new Single.a_2<Integer>() {
            @Override
            public void call(final SingleSubscriber<? super Integer> subscriber) {
                subscriber.a(c_2.a(from::e));

                from.a(file, message, new com.androidsocialnetworks.lib.c.c_2() {
                    @Override
                    public void a(int networkId) {
                        if (subscriber.b()) {
                            return;
                        }

                        subscriber.a(networkId);
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.a(createSocialException(i, "post message", s2));
                    }
                });
            }
        });
    }

    /**
     * @return observable which emits networkId as int
     */
    public static Observable<Integer> addFriendObservable(final SocialNetwork from, final String uid) {

        return Observable.a(new Observable.a_2<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.a(c_2.a(from::g));

                from.a(uid, new d() {
                    @Override
                    public void a(int i, String s) {
                        if (subscriber.b()) {
                            return;
                        }

                        subscriber.a(i);
                        subscriber.e_();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.a(createSocialException(i, "post photo", s2));
                    }
                });

            }
        });
    }

    /**
     * @return observable which emits networkId as int
     */
    public static Observable<Integer> removeFriendObservable(final SocialNetwork from, final String uid) {

        return Observable.a(new Observable.a_2<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                subscriber.a(c_2.a(from::h));

                from.a(uid, new e() {
                    @Override
                    public void a(int i, String s) {
                        if (subscriber.b()) {
                            return;
                        }

                        subscriber.a(i);
                        subscriber.e_();
                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.a(createSocialException(i, "remove friend", s2));
                    }
                });

            }
        });
    }

    public static Observable<Boolean> checkFriendObservable(final SocialNetwork from, final String uid) {

        return Observable.a(new Observable.a_2<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                subscriber.a(c_2.a(from::f));

                final a_2 listener = new a_2() {
                    @Override
                    public void a(int i, String s, boolean isFriend) {
                        if (subscriber.b()) {
                            return;
                        }

                        subscriber.a(isFriend);

                        if (subscriber.b()) {
                            return;
                        }

                        subscriber.e_();

                    }

                    @Override
                    public void onError(int i, String s, String s2, Object o) {
                        subscriber.a(createSocialException(i, "check is Friend", s2));
                    }
                };

                try {
                    from.a(uid, listener);
                } catch (com.androidsocialnetworks.lib.e e) {
                    String alreadyFetchingRequest = "Request is already running";
                    if (alreadyFetchingRequest.equals(e.getMessage())) {
                        from.f();
                        from.a(uid, listener);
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
        return Observable.b(requestPersonObservable(network), profileDataset.update(), Pair::create).g(new Func1<Pair<SocialPerson, Profile>, Observable<? extends String>>() {
            @Override
            public Observable<String> call(Pair<SocialPerson, Profile> pair) {

                final SocialPerson person = pair.first;
                Profile profile = pair.second;

                final com.brivivel.android.app.model.SocialNetwork sn = Utils.getBrivivelSocialNetworkById(network.m());
                String networkName = sn.name();

                final String providerUserId = profile.social().get(networkName);

                if (TextUtils.isEmpty(providerUserId)) {
                    return Utils.profileConnectAndFill(person, network, api, mapper)
                            .b(new Func1<String, Observable<Profile>>() {
                                @Override
                                public Observable<Profile> call(String s) {
                                    return profileDataset.update();
                                }
                            })
                            .j(new Func1<Profile, String>() {
                                @Override
                                public String call(Profile profile) {
                                    return "new SN connected";
                                }
                            })
                            .l(new Func1<Throwable, String>() {
                                @Override
                                public String call(Throwable throwable) {
                                    return "new SN connect failed";
                                }
                            });
                } else if (!providerUserId.equals(person.a) && !isLast(networkName, profile.social()) && 5 != network.m()) {

                    Observable<String> proceedWithAlternation;
                    proceedWithAlternation = showYesNoDialog(
                            context,
                            context.getString(R.string.replace_social_network_question),
                            context.getString(R.string.do_you_want_to_change_this_acoount)).g(new Func1<Boolean, Observable<String>>() {
                        @Override
                        public Observable<String> call(Boolean allowed) {

                            if (allowed) {
                                return api.profileDisconnect(sn, providerUserId)
                                        .a(new Func1<String, Single<String>>() {

                                            @Override
                                            public Single<String> call(String s) {
                                                return Utils.profileConnectAndFill(person, network, api, mapper);
                                            }
                                        })
                                        .b(new Func1<String, Observable<Profile>>() {
                                            @Override
                                            public Observable<Profile> call(String s) {
                                                return profileDataset.update();
                                            }
                                        })
                                        .j(new Func1<Profile, String>() {
                                            @Override
                                            public String call(Profile profile) {
                                                return "SN reconnected";
                                            }
                                        })
                                        .l(new Func1<Throwable, String>() {
                                            @Override
                                            public String call(Throwable throwable) {
                                                return "SN reconnection failed";
                                            }
                                        });


                            } else {
                                return Observable.b("User dont want to reconnect SN");
                            }
                        }
                    });

                    return proceedWithAlternation;


                } else {

                    return Observable.b("SN is the same, OK");

                }
            }
        }).a(new Action1<String>() {
            @Override
            public void call(String s) {
                c.a.a_2.a(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                c.a.a_2.b(throwable, "Error while SN check routine");
            }
        });
    }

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

        return Observable.a(new Observable.a_2() {
            @Override
            public void call(Object o) {
                showAndEmit((Subscriber<? super Boolean>) o);
            }

            public void showAndEmit(final Subscriber<? super Boolean> subscriber) {
                final Action1<Boolean> booleanAction1 = new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        emitResult(subscriber, result);
                    }
                };

                new AlertDialog.a_2(context)
                        .a(title)
                        .b(message)
                        .a(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onPositiveClick(booleanAction1, dialog, which);
                            }
                        })
                        .b(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onNegativeClick(booleanAction1, dialog, which);
                            }
                        })
                        .a(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                onCancelClick(booleanAction1, dialog);
                            }
                        })
                        .b()
                        .show();
            }

            private void emitResult(Subscriber<? super Boolean> subscriber, Boolean result) {

                if (subscriber.b()) {
                    return;
                }

                subscriber.a(result);

                if (subscriber.b()) {
                    return;
                }
                subscriber.e_();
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
        }).b(rx.a.b.a_2.a());
    }
}
