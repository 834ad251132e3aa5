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
import rx.a.b.b_2;
import rx.e.a_2;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class ReactivePersistentDataset<Data, Action> {
    protected final String key;
    protected final SharedPreferences preferences;
    protected final ObjectMapper mapper;
    protected volatile Data cachedValue;
    protected volatile String cachedJson;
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

        this.writeScheduler = b_2.a(writeHandler);
    }

    public Observable<Data> getUpdates() {
        return Observable.a(
            getCachedObservable()
                .k((ignored) -> update())
                .g(Observable.d()),
            RxUtils.getSharedPrefUpdateObservable(preferences, key)
                .a(a_2.b())
                .a((Func1<String, Observable<? extends Data>>) (changedKey) -> getCachedObservable().g(Observable.d()))
        );
    }

    public Observable<Data> update(final Action action) {
        final long updateStarted = System.currentTimeMillis();
        if (action != null) {
            lastRequestTimes.put(action, updateStarted);
        }

        final Observable<Data> result = getCachedObservable()
            .l(o -> null)
            .g(cachedVal -> fetchUpdate(cachedVal, action))
                .a(writeScheduler)
                .c(result1 -> {
                    // a newer request with the same action has been issued meanwhile
                    if (action != null
                        && lastRequestTimes.get(action) != updateStarted) {
                        c.a.a_2.a("result received, but request is outdated. key=%s, action=%s", key, action);
                    } else {
                        saveValue(result1);
                    }
                })
                .a(a_2.b())
                .f();
        return result
            .b(result.a((r) -> {
            }, (Action1<Throwable>) throwable -> c.a.a_2.b(throwable, "error happened while updating '%s'", key))::f_);
    }

    void saveValue(Data data) {
        try {
            String json = mapper.writeValueAsString(data);
            cachedValue = data;
            cachedJson = json;
            while (!preferences.edit().putString(key, json).commit()) {
                c.a.a_2.a("changes didn't committed for %s, retrying...", key);
            }
            c.a.a_2.a("changes committed for key=%s", key);
        } catch (JsonProcessingException e) {
            c.a.a_2.b(e, "can not save updated result %s for key %s", data, key);
        }
    }

    public Observable<Data> update() {
        return update(null);
    }

    Data loadBlocking() {
        return getCachedObservable()
            .l(o -> null)
            .x()
            .a();
    }

    private Observable<Data> getCachedObservable() {
        final String json = preferences.contains(key) ? preferences.getString(key, null) : null;
        if (json == null) {
            return Observable.b(new RuntimeException("nothing was saved yet"));
        }
        if ("null".equals(json)) {
            return Observable.b((Data) null);
        }
        if (json.equals(cachedJson)) {
            return Observable.b(cachedValue);
        } else {
            return RxUtils.async(() -> {
                try {
                    Data data = cachedValue = mapper.readValue(json, javaType);
                    cachedJson = json;
                    return data;
                } catch (Exception e) {
                    c.a.a_2.b(e, "error happened");
                    preferences.edit().remove(key).apply();
                    throw new RuntimeException(e);
                }
            }, a_2.c());
        }
    }

    protected Scheduler getWriteScheduler() {
        return writeScheduler;
    }

    protected abstract Observable<Data> fetchUpdate(Data cachedVal, Action action);
}
