/*
 * Keeps one JSON-serialized value in SharedPreferences under a fixed key and exposes it as an Rx
 * stream, while subclasses supply fetchUpdate to load new data. Reads go through
 * getCachedObservable, which reuses the in-memory cachedValue when the stored JSON equals
 * cachedJson and otherwise parses on the io scheduler. update feeds the cached value to
 * fetchUpdate and saves the results through saveValue on the handler-backed write scheduler, so
 * saves from update run on that handler's thread. getUpdates emits the current value, then reads
 * again each time RxUtils reports a change for the key.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.HandlerScheduler;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class ReactivePersistentDataset<Data, Action> {
    protected final String key;
    protected final SharedPreferences preferences;
    protected final ObjectMapper mapper;
    /**
     * cachedValue is the parsed form of cachedJson; reads compare the stored string with
     * cachedJson to skip parsing when nothing changed.
     */
    protected volatile Data cachedValue;
    protected volatile String cachedJson;
    /**
     * Maps each action to the start time of its latest update, so results of older requests with
     * the same action can be dropped; null actions are never stored because ConcurrentHashMap
     * rejects null keys.
     */
    private final ConcurrentHashMap<Action, Long> lastRequestTimes = new ConcurrentHashMap<>();
    private final JavaType javaType;
    private final Scheduler writeScheduler;

    public ReactivePersistentDataset(String key,
                                     SharedPreferences preferences,
                                     JavaType javaType,
                                     ObjectMapper mapper,
                                     Handler writeHandler) {
        this.key = key;
        this.preferences = preferences;
        this.javaType = javaType;
        this.mapper = mapper;

        this.writeScheduler = HandlerScheduler.from(writeHandler);
    }

    public Observable<Data> getUpdates() {
        // If nothing is stored yet or the stored JSON can't be parsed, the first part falls back
        // to update(), so the first subscriber triggers a fetch; if that fetch also fails, the
        // first part ends empty instead of erroring and the change stream still follows.
        return Observable.concat(
            getCachedObservable()
                .onErrorResumeNext((ignored) -> update())
                .onErrorResumeNext(Observable.<Data>empty()),
            RxUtils.getSharedPrefUpdateObservable(preferences, key)
                .observeOn(Schedulers.computation())
                .concatMap((Func1<String, Observable<? extends Data>>) (changedKey) -> getCachedObservable().onErrorResumeNext(Observable.<Data>empty()))
        );
    }

    public Observable<Data> update(final Action action) {
        final long updateStarted = System.currentTimeMillis();
        if (action != null) {
            lastRequestTimes.put(action, updateStarted);
        }

        // A missing or unreadable cache becomes null here, so fetchUpdate receives null instead of
        // an error.
        final Observable<Data> result = getCachedObservable()
            .onErrorReturn(o -> null)
            .flatMap(cachedVal -> fetchUpdate(cachedVal, action))
                .observeOn(writeScheduler)
                .doOnNext(result1 -> {
                    // a newer request with the same action has been issued meanwhile
                    if (action != null
                        && lastRequestTimes.get(action) != updateStarted) {
                        timber.log.Timber.d("result received, but request is outdated. key=%s, action=%s", key, action);
                    } else {
                        saveValue(result1);
                    }
                })
                .observeOn(Schedulers.computation())
                .cache();
        // The result is subscribed at once with an error-logging subscriber, which starts the
        // fetch and save even if the caller never subscribes; that subscription's unsubscribe is
        // hooked to doOnSubscribe, so it is released when a caller subscribes while cache keeps
        // the run going.
        return result
            .doOnSubscribe(result.subscribe((r) -> {
            }, (Action1<Throwable>) throwable -> timber.log.Timber.e(throwable, "error happened while updating '%s'", key))::unsubscribe);
    }

    /**
     * Sets the in-memory pair before writing, so the next read sees matching JSON and returns
     * cachedValue without parsing; commit blocks until the write finishes, and update calls this
     * on the write scheduler. A serialization failure leaves both the cache and preferences as
     * they were.
     */
    void saveValue(Data data) {
        try {
            String json = mapper.writeValueAsString(data);
            cachedValue = data;
            cachedJson = json;
            if (!preferences.edit().putString(key, json).commit()) {
                timber.log.Timber.e("changes didn't committed for %s", key);
                return;
            }
            timber.log.Timber.d("changes committed for key=%s", key);
        } catch (JsonProcessingException e) {
            timber.log.Timber.e(e, "can not save updated result %s for key %s", data, key);
        }
    }

    public Observable<Data> update() {
        return update(null);
    }

    /**
     * Blocks the calling thread; returns null when nothing is stored, the stored JSON is "null",
     * or parsing fails.
     */
    Data loadBlocking() {
        return getCachedObservable()
            .onErrorReturn(o -> null)
            .toBlocking()
            .first();
    }

    private Observable<Data> getCachedObservable() {
        final String json = preferences.contains(key) ? preferences.getString(key, null) : null;
        if (json == null) {
            return Observable.error(new RuntimeException("nothing was saved yet"));
        }
        // Jackson writes a null value as the string "null", so a saved null is returned directly
        // without parsing.
        if ("null".equals(json)) {
            return Observable.just((Data) null);
        }
        if (json.equals(cachedJson)) {
            return Observable.just(cachedValue);
        } else {
            return RxUtils.async(() -> {
                try {
                    Data data = cachedValue = mapper.readValue(json, javaType);
                    cachedJson = json;
                    return data;
                } catch (Exception e) {
                    timber.log.Timber.e(e, "error happened");
                    // The unparseable string is removed, so the next read reports nothing saved
                    // and getUpdates falls back to a fresh fetch.
                    preferences.edit().remove(key).apply();
                    throw new RuntimeException(e);
                }
            }, Schedulers.io());
        }
    }

    protected Scheduler getWriteScheduler() {
        return writeScheduler;
    }

    protected abstract Observable<Data> fetchUpdate(Data cachedVal, Action action);
}
