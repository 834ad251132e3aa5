/*
 * Static RxJava 1 helpers that turn Android and library callbacks (local broadcasts, preference
 * changes, layout passes, Picasso targets, OkHttp calls, store cursors) into Observables or
 * Singles. Each of these removes its registered listener or target on unsubscribe. Two paging
 * loaders recurse: the result of each request picks the argument for the next one, and the chain
 * ends on an empty page. The error helpers go through mapError, which swaps the Throwable before
 * it reaches downstream. The remaining methods are thin wrappers that run a Func0 or Action0 on a
 * Scheduler.
 */
package com.brivivel.android.app.utils.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Cursors;
import com.yheriatovych.reductor.StateChangeListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.ByteString;

import rx.Completable;
import rx.Emitter;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.exceptions.Exceptions;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public class RxUtils {

    /**
     * Predicate for filter(): true for any non-null item.
     */
    public static Func1<Object, Boolean> notNull = new Func1<Object, Boolean>() {

        public Boolean call(Object o) {
            return o != null;
        }

    };

    /**
     * Negates its input; a null Boolean fails on unboxing with a NullPointerException.
     */
    public static final Func1<Boolean, Boolean> not = new Func1<Boolean, Boolean>() {
        @Override
        public Boolean call(Boolean aBoolean) {
            return !aBoolean;
        }
    };

    /**
     * Serializes the person's account fields into one JSON string and sends it to profileSettings
     * under the key "<enum name>_metadata". For example, a network whose enum name is X is stored
     * under "X_metadata". A JSON serialization failure is returned as an error Single instead of
     * being thrown.
     */
    public static Single<String> saveSocialMetadata(
            SocialPerson socialPerson,
            int socialNetworkID,
            RpcApi api,
            ObjectMapper objectMapper) {

        Map<String, String> options = new HashMap<>();

        String socialNetworkName = Utils.getBrivivelSocialNetworkById(socialNetworkID).name();
        String metadataKey = socialNetworkName + "_metadata";

        options.put("accountID", socialPerson.id);
        options.put("first_name", socialPerson.name);
        options.put("last_name", socialPerson.lastName);
        options.put("token", socialPerson.token);
        options.put("tokenHost", socialPerson.tokenHost);
        options.put("refreshToken", socialPerson.refreshToken);
        String nickname = socialPerson.nickname;
        // An empty or null nickname falls back to "first last", built from name and lastName.
        options.put("nickname", TextUtils.isEmpty(nickname)
                ? socialPerson.name + " " + socialPerson.lastName : nickname);

        if (socialNetworkID == 2 || socialNetworkID == 4) {
            options.put("profileURL", socialPerson.profileURL);
        }

        try {
            if (metadataKey != null) {
                String payload = objectMapper.writeValueAsString(options);

                return api.profileSettings(metadataKey, payload);
            }
        } catch (JsonProcessingException e) {
            return Single.error(e);
        }

        return Single.just("Not ok");
    }

    /**
     * Returns Actions.empty(), so any throwable passed to the result is ignored.
     */
    public static Action1<Throwable> track(String tag) {
        return Actions.empty();
    }

    private static void reportError(Exception e, Throwable throwable) {
        Exceptions.addCause(throwable, e);
    }

    /**
     * Narrows the preference change stream to notifications for one key. Each subscription
     * registers its own listener through fromSharedPreferencesChanges.
     */
    public static Observable<String> getSharedPrefUpdateObservable(final SharedPreferences sp,
                                                                   final String key) {
        return fromSharedPreferencesChanges(sp).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return s.equals(key);
            }
        });
    }


    /**
     * Runs Picasso's blocking get() on the io scheduler, so the subscribing thread is not blocked.
     * Exceptions.propagate rethrows runtime exceptions and errors as they are and wraps checked
     * ones in a RuntimeException, and the result reaches the stream as onError.
     */
    public static Observable<Bitmap> loadImage(final Context context, final Uri uri) {
        return async(new Func0<Bitmap>() {
            @Override
            public Bitmap call() {
                try {
                    return createImageRequest(context, uri).get();
                } catch (Throwable throwable) {
                    throw Exceptions.propagate(throwable);
                }
            }
        }, rx.schedulers.Schedulers.io());
    }

    /**
     * Non-blocking variant: Picasso delivers into a SubscriberTarget, and unsubscribing cancels
     * the request. The cancel action is attached before into() starts the load, so an unsubscribe
     * at any point after that cancels it. The action also captures the target, which keeps it
     * reachable while subscribed.
     */
    public static Single<Bitmap> loadImageBitmapSingle(final Context context, final Uri uri) {
        return Single.create(new Single.OnSubscribe<Bitmap>() {
            @Override
            public void call(SingleSubscriber<? super Bitmap> subscriber) {
                final Target t = new SubscriberTarget(subscriber);

                subscriber.add(rx.subscriptions.Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        Picasso.with(context).cancelRequest(t);
                    }
                }));

                createImageRequest(context, uri).into(t);
            }
        });
    }

    /**
     * Caps both sides at the largest bitmap dimension PhotoUtils reports. onlyScaleDown leaves
     * smaller images as they are, and centerInside keeps the aspect ratio. For example, with a
     * limit of 4096, an 8000x2000 image becomes 4096x1024.
     */
    private static RequestCreator createImageRequest(Context context, Uri uri) {
        int max = PhotoUtils.getMaxSupportedBitmapDimension();

        return Picasso.with(context).load(uri).resize(max, max).onlyScaleDown().centerInside();
    }

    /**
     * Bridges Picasso's callbacks to a SingleSubscriber. Each callback checks isUnsubscribed, so a
     * result that arrives after cancellation is dropped. Each callback unsubscribes after
     * delivering, which also runs the cancel action registered in loadImageBitmapSingle.
     */
    public static class SubscriberTarget implements Target {

        private final SingleSubscriber<? super Bitmap> subscriber;

        SubscriberTarget(SingleSubscriber<? super Bitmap> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onSuccess(bm);
                subscriber.unsubscribe();
            }
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Image loading error"));
                subscriber.unsubscribe();
            }
        }

        @Override
        public void onPrepareLoad(Drawable drawable) {
        }
    }

    /**
     * Map step that turns a null list into an immutable empty list and returns non-null lists as
     * they are.
     */
    public static <T> Func1<List<T>, List<T>> emptyIfNull() {
        return new Func1<List<T>, List<T>>() {
            public List<T> call(List<T> ts) {
                return ts == null ? Collections.<T>emptyList() : ts;
            }
        };
    }

    /**
     * Pages through a revision-keyed source, emitting every item of each page in order. The
     * largest revision in a page, using the comparator built from revExtractor, becomes the
     * argument of the next request, and the first empty page completes the stream. For example,
     * lastRev "a" returns items with revisions b and c: both are emitted, then the request repeats
     * with "c". concat subscribes to the per-page Observables one after another.
     */
    public static <T> Observable<T> loadAllfromLastRev(
            final String lastRev,
            final Func1<String, Observable<List<T>>> restCallProducer,
            final Func1<T, String> revExtractor
    ) {
        final Comparator<T> comparator = Utils.compareBy(revExtractor);
        return Observable.concat(Observable.create(new Observable.OnSubscribe<Observable<T>>() {
            @Override
            public void call(final Subscriber<? super Observable<T>> subscriber) {
                subscribeToNestedChunks(lastRev, restCallProducer, revExtractor, comparator, subscriber);
            }
        }));
    }

    /**
     * Requests one page and starts the next request from inside that page's callback. Each inner
     * subscription is added to out, so unsubscribing out stops the whole chain. Collections.max
     * needs a non-empty list, which the size check guarantees; an error on any page ends the
     * stream.
     */
    private static <T> void subscribeToNestedChunks(String lastRev,
                                                    final Func1<String, Observable<List<T>>> restCallProducer,
                                                    final Func1<T, String> revExtractor,
                                                    final Comparator<T> comparator,
                                                    final Subscriber<? super Observable<T>> out) {

        out.add(restCallProducer.call(lastRev).subscribe(new Action1<List<T>>() {
            @Override
            public void call(List<T> items) {
                if (items.size() == 0) {
                    out.onCompleted();
                    return;
                }
                out.onNext(Observable.from(items));
                // If emitting the page made the downstream unsubscribe, no further request is
                // made.
                if (out.isUnsubscribed()) {
                    return;
                }
                String prevMax = revExtractor.call(Collections.max(items, comparator));
                subscribeToNestedChunks(prevMax, restCallProducer, revExtractor, comparator, out);

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                out.onError(e);
            }
        }));
    }

    /**
     * Flattens each response into its items. concatMap finishes one response's items before
     * starting the next, so page order is kept.
     */
    public static <S extends Streamable<I>, I extends Identifiable> Observable<I> unwrapStreamables(Observable<S> streamableObservable) {
        return streamableObservable.concatMap(new Func1<S, Observable<I>>() {
            @Override
            public Observable<I> call(S response) {
                return Observable.from(response.getItems());
            }
        });
    }

    /**
     * Cursor-based counterpart of loadAllfromLastRev: each response's own cursor is the argument
     * of the next request, and the whole response is emitted rather than its items. A response
     * with an empty item list completes the stream without being emitted.
     */
    public static <S extends Streamable> Observable<S> loadStreamableFromLastCursor(
            final String lastCursor,
            final Func1<String, Observable<S>> restCallProducer) {
        return Observable.create(new Observable.OnSubscribe<S>() {
            @Override
            public void call(final Subscriber<? super S> subscriber) {
                subscribeToStreamableChunks(lastCursor, restCallProducer, subscriber);
            }
        });
    }

    private static <S extends Streamable> void subscribeToStreamableChunks(String lastCursor,
                                                                           final Func1<String, Observable<S>> restCallProducer,
                                                                           final Subscriber<? super S> out) {

        out.add(restCallProducer.call(lastCursor).subscribe(new Action1<S>() {
            @Override
            public void call(S response) {
                if (response.getItems().size() == 0) {
                    out.onCompleted();
                    return;
                }
                out.onNext(response);
                if (out.isUnsubscribed()) {
                    return;
                }
                // The next request is made inside the previous callback, so a source that emits
                // synchronously adds one stack level per page.
                subscribeToStreamableChunks(response.getCursor(), restCallProducer, out);
            }
        }, (Action1<Throwable>) out::onError));
    }

    /**
     * Enqueues the call once per subscription, and the result is delivered on the thread OkHttp
     * uses for callbacks. Results that arrive after unsubscription are dropped. An exception
     * thrown while delivering the response is passed to onError instead.
     */
    public static Single<Response> fromOkCall(final Call call) {
        return Single.create(new Single.OnSubscribe<Response>() {
            @Override
            public void call(final SingleSubscriber<? super Response> single) {
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException throwable) {
                        if (!single.isUnsubscribed()) {
                            single.onError(throwable);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (single.isUnsubscribed()) {
                                return;
                            }
                            single.onSuccess(response);
                        } catch (Exception ex) {
                            if (single.isUnsubscribed()) {
                                return;
                            }
                            single.onError(ex);
                        }
                    }
                });
            }
        });
    }

    /**
     * Operator that passes the child through unchanged and attaches action0 to it, so action0 runs
     * when the child's subscription is unsubscribed.
     */
    public static <T> Observable.Operator<T, T> doOnUnsubscribe(final Action0 action0) {
        return new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(Subscriber<? super T> child) {
                child.add(rx.subscriptions.Subscriptions.create(action0));
                return child;
            }
        };
    }

    /**
     * A JsonRpcException becomes an ExplainedException that carries the RPC error message and
     * keeps the original as its cause. Every other error is wrapped in a RuntimeException. If the
     * mapping itself throws, mapError sends a CompositeException instead.
     */
    public static <T> Observable<T> explainErrors(Observable<T> o) {
        return o.lift(mapError(new Func1<Throwable, Throwable>() {
            @Override
            public Throwable call(Throwable throwable) {
                if (throwable instanceof JsonRpcException) {
                    RpcError error = ((JsonRpcException) throwable).mRpcError;
                    return new ExplainedException(error.message, throwable);
                } else {
                    return new RuntimeException(throwable);
                }
            }
        }));
    }

    /**
     * Observer that discards every notification, errors included.
     */
    public static Observer<Object> nop() {
        return new Observer<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
    }


    /**
     * Defers the action until subscription and runs it on the given scheduler; nothing runs
     * without a subscriber.
     */
    public static Completable async(Action0 runnable, Scheduler scheduler) {
        return Completable.fromAction(runnable).subscribeOn(scheduler);
    }

    public static <T> Observable<T> async(Func0<T> callable, Scheduler scheduler) {
        return Observable.fromCallable(callable)
                .subscribeOn(scheduler);
    }

    /**
     * Uses the computation scheduler, which is sized for CPU work. Blocking work should use the
     * overload that takes a scheduler.
     */
    public static <T> Observable<T> async(Func0<T> callable) {
        return async(callable, rx.schedulers.Schedulers.computation());
    }

    public static <T> Single<T> singleAsync(Func0<T> callable) {
        return singleAsync(callable, rx.schedulers.Schedulers.computation());
    }

    public static <T> Single<T> singleAsync(Func0<T> callable, Scheduler scheduler) {
        return Single.fromCallable(callable)
                .subscribeOn(scheduler);
    }

    /**
     * Runs action0 once on a fresh worker, and the returned Subscription cancels it if it has not
     * started. The worker unsubscribes itself after action0 returns, so callers need not keep a
     * reference to it.
     */
    public static Subscription schedule(Action0 action0, Scheduler scheduler) {
        final Scheduler.Worker worker = scheduler.createWorker();
        return worker.schedule(new Action0() {
            @Override
            public void call() {
                action0.call();
                worker.unsubscribe();
            }
        });
    }

    /**
     * Operator that forwards items and completion unchanged but replaces the error with
     * errorMapper's result. The inner Subscriber is built with downstream as its parent, so it
     * shares downstream's subscription list and passes backpressure requests to it. If errorMapper
     * throws, downstream gets a CompositeException that holds both the mapper failure and the
     * original error.
     */
    public static <T> Observable.Operator<T, T> mapError(final Func1<Throwable, Throwable> errorMapper) {
        return new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(final Subscriber<? super T> downstream) {
                return new Subscriber<T>(downstream) {
                    @Override
                    public void onCompleted() {
                        downstream.onCompleted();
                    }

                    @Override
                    public void onError(Throwable error) {
                        try {
                            downstream.onError(errorMapper.call(error));
                        } catch (Throwable mapFailure) {
                            downstream.onError(new CompositeException(Arrays.asList(mapFailure, error)));
                        }
                    }

                    @Override
                    public void onNext(T o) {
                        downstream.onNext(o);
                    }
                };
            }
        };
    }

    /**
     * Pairs the latest distinct query with the latest result stream and emits a filtered view of
     * that stream. A new emission on either side produces a new inner Observable. Nothing is
     * emitted until both sides have emitted at least once, and a null query lets every item
     * through.
     */
    public static <T extends SearchableItem> Observable<Observable<T>> search(
            Observable<String> queryObservable, Observable<Observable<T>> resultObservable) {
        return Observable.combineLatest(queryObservable.distinctUntilChanged(), resultObservable,
                new Func2<String, Observable<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(final String query, Observable<T> result) {
                        if (query != null) {
                            return result.filter(new Func1<T, Boolean>() {
                                @Override
                                public Boolean call(T item) {
                                    return Utils.match(query, item);
                                }
                            });
                        } else {
                            return result;
                        }

                    }
                });
    }

    /**
     * Writes the bytes to a new temporary file on the io scheduler and emits that file. Any
     * failure reaches the subscriber as a RuntimeException.
     */
    public static Single<File> saveTempFile(final byte[] bytes, final Context context) {
        return singleAsync(new Func0<File>() {
            @Override
            public File call() {
                try {
                    File tmpFile = Utils.cretateTmpFile(context);
                    BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(tmpFile));
                    ByteString.of(bytes).write(out);
                    out.close();
                    return tmpFile;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, rx.schedulers.Schedulers.io());
    }

    /**
     * A null Iterable gives an Observable that completes at once instead of throwing.
     */
    public static <T> Observable<T> safeFrom(Iterable<T> arr) {
        return arr == null ? Observable.<T>empty() : Observable.from(arr);
    }

    /**
     * Arguments alternate substring and message: the first pair whose substring occurs in the RPC
     * error message supplies the ExplainedException text. An odd trailing argument is the fallback
     * message for any unmatched RPC error, and non-RPC errors pass through unchanged. For example,
     * with ("timeout", "Try later", "Failed"), the message "db timeout" gives "Try later" and
     * "other" gives "Failed".
     */
    public static <T> Observable.Operator<T, T> explainRpcErrors(final String... suberror2msg) {
        return mapError(new Func1<Throwable, Throwable>() {
            @Override
            public Throwable call(Throwable throwable) {
                if (throwable instanceof JsonRpcException) {
                    RpcError rpcError = ((JsonRpcException) throwable).mRpcError;
                    String error = rpcError.message;

                    // The bound of length - 1 stops before an unpaired last argument; with three
                    // arguments, i only takes the value 0.
                    for (int i = 0; i < suberror2msg.length - 1; i += 2) {
                        String suberror = suberror2msg[i];
                        String msg = suberror2msg[i + 1];

                        if (error.contains(suberror)) {
                            return new ExplainedException(msg, throwable);
                        }
                    }
                    if (suberror2msg.length % 2 == 1) {
                        return new ExplainedException(suberror2msg[suberror2msg.length - 1], throwable);
                    }
                }

                return throwable;
            }
        });
    }

    /**
     * Registers one receiver per subscription and unregisters it on unsubscribe. The stream never
     * completes or errors on its own, so it stays live until it is unsubscribed.
     */
    public static Observable<Intent> fromLocalBroadcast(final Context context, final IntentFilter intentFilter) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);

                final BroadcastReceiver localReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        subscriber.onNext(intent);
                    }
                };

                subscriber.add(rx.subscriptions.Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        manager.unregisterReceiver(localReceiver);
                    }
                }));

                manager.registerReceiver(localReceiver, intentFilter);
            }
        });
    }

    /**
     * Emits each changed key while subscribed. With LATEST backpressure, a slow consumer sees only
     * the most recent key. SharedPreferences holds listeners weakly; here the cancellation lambda
     * held by the emitter references the listener, which keeps it registered while subscribed.
     */
    public static Observable<String> fromSharedPreferencesChanges(final SharedPreferences preferences) {
        return Observable.create(emitter -> {
            final SharedPreferences.OnSharedPreferenceChangeListener listener =
                    (sharedPreferences, key) -> emitter.onNext(key);
            emitter.setCancellation(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
            preferences.registerOnSharedPreferenceChangeListener(listener);

        }, Emitter.BackpressureMode.LATEST);
    }

    public static <T> Observable<T> visibleScrollableItems(Observable<?> scrollObservable,
                                                           final Func0<Observable<T>> socketCall) {
        // On each scroll event, socketCall fetches the current list of visible items, and
        // consecutive identical lists are dropped. An item is emitted once it has stayed visible
        // for 3 seconds, so for lists [A,B] then [B,C], C counts if no list without C follows
        // within 3 s. publish lets the diff branch and the takeUntil checks share one upstream, so
        // socketCall runs once per scroll event.
        return scrollObservable
                .flatMap(_event -> socketCall.call().toList())
                .distinctUntilChanged()
                .publish(trackActions ->
                        trackActions
                                .buffer(2, 1)
                                .flatMapIterable(twoActions -> {
                                    // buffer(2, 1) yields overlapping pairs, so the previous list
                                    // is compared with the current one. Items of the very first
                                    // list have no predecessor and are never emitted.
                                    List<T> prevAction = twoActions.get(0);
                                    List<T> curAction = twoActions.get(1);
                                    // Diff
                                    List<T> result = new ArrayList<>(curAction);
                                    // removeAll compares with equals() and removes every equal
                                    // element, leaving only items that are new in the current
                                    // list.
                                    result.removeAll(prevAction);
                                    return result;
                                })
                                .flatMap(
                                    action ->
                                        Observable.just(action)
                                            .delay(3, TimeUnit.SECONDS)
                                            .takeUntil(trackActions.filter(act -> !act.contains(action)))
                                )
                )
                .subscribeOn(rx.schedulers.Schedulers.computation());
    }

    /**
     * Emits the view's visibility constant on every global layout pass, including repeats. The
     * listener is removed through the view's ViewTreeObserver when unsubscribed.
     */
    public static Observable<Integer> visibilityObservable(View view) {
        return Observable.create((subscriber -> {
            ViewTreeObserver.OnGlobalLayoutListener lis = () ->
                    subscriber.onNext(view.getVisibility());

            subscriber.add(rx.subscriptions.Subscriptions.create(() ->
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(lis)));

            view.getViewTreeObserver().addOnGlobalLayoutListener(lis);
        }));
    }

    /**
     * Checks keyboard state on each layout pass and emits only after 500 ms without a new pass,
     * then drops repeated values, so only settled changes arrive. Without an explicit scheduler,
     * debounce emits on the computation scheduler.
     */
    public static Observable<Boolean> keyboardVisibilityObservable(View view) {
        return com.jakewharton.rxbinding.view.RxView.globalLayouts(view)
                .map(_evt -> Utils.isKeyboardShown(view))
                .debounce(500, TimeUnit.MILLISECONDS)
                .distinctUntilChanged();
    }

    /**
     * RPC errors go to isHandled first. outputAction gets the throwable only when isHandled
     * returns false or when the error is not a JsonRpcException.
     */
    public static Action1<Throwable> handleRpcError(
            final Func1<RpcError, Boolean> isHandled,
            final Action1<Throwable> outputAction) {
        return throwable -> {
            if(throwable instanceof JsonRpcException) {
                JsonRpcException ex = (JsonRpcException) throwable;
                boolean handled = isHandled.call(ex.mRpcError);
                if (!handled) {
                    outputAction.call(throwable);
                }
            } else {
                outputAction.call(throwable);
            }
        };
    }

    /**
     * Emits each state the cursor reports while subscribed. Cursors.forEach registers the listener
     * as setCancellation's argument is evaluated, and cancellation calls cancel on the handle it
     * returns. LATEST backpressure keeps only the newest state for a slow consumer.
     */
    public static <State> Observable<State> asObservable(Cursor<State> cursor) {
        return Observable.create(sub -> {
                    sub.setCancellation(Cursors.forEach(cursor, (StateChangeListener<State>) sub::onNext)::cancel);
                }
                , Emitter.BackpressureMode.LATEST);
    }
}
