/*
 * Attaches the stored session id and the current access hash to outgoing RPC headers, runs the
 * caller's request, and passes each outcome to a SessionUpdater together with the shared
 * SessionManager. The settings cursor is read through a Lazy-backed callable at subscription time,
 * so each request sees the latest access state. withSession pairs the session lookup with the
 * access state, while noSession uses the access state alone.
 */
package com.brivivel.android.app.providers.retroapi.management;

import android.util.Pair;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.yheriatovych.reductor.Cursor;

import dagger.Lazy;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public class AccessManager {

    private final SessionManager sessionManager;
    /**
     * fromCallable defers the call, so the settings state is read again on every subscription
     * rather than once here.
     */
    private final Single<AccessSettings.State> accessTokenSingle;
    private final Single<Pair<String, String>> sessionAndTokenSingle;

    AccessManager(SessionManager sessionManager,
                  Lazy<Cursor<AccessSettings.State>> appSettingsLazyCursor) {

        this.sessionManager = sessionManager;

        Callable<AccessSettings.State> callable = () -> appSettingsLazyCursor.get().getState();
        this.accessTokenSingle = Single.fromCallable(callable);

        // getSession is called only once here, so all withSession calls from this instance share
        // its in-flight lookup. zip waits for both the session id and the state, then pairs the id
        // with the access hash.
        sessionAndTokenSingle = Single.zip(
                sessionManager.getSession(callable),
                this.accessTokenSingle,
                (sessionId, state) -> Pair.create(sessionId, state.accessHash())
        );
    }

    public <T> Single<T> withSession(RpcHeaders rpcHeaders,
                                     SessionUpdater sessionUpdater,
                                     Function<RpcHeaders, Single<T>> request) {

        return sessionAndTokenSingle
                .flatMap(pair -> {
                    RpcHeaders pairHeaders = rpcHeaders.toBuilder()
                            .session(pair.first)
                            .access(pair.second)
                            .build();

                    return request.apply(pairHeaders);
                })
                .doOnSuccess(t -> updateSessionId(t, sessionUpdater))
                .doOnError(t -> updateSessionId(t, sessionUpdater));
    }

    private void updateSessionId(Object object, SessionUpdater sessionUpdater) {
        sessionUpdater.updateSessionId(object, sessionManager);
    }

    private void updateSessionId(Throwable throwable, SessionUpdater sessionUpdater) {
        sessionUpdater.updateSessionId(throwable, sessionManager);
    }

    public <T> Single<T> noSession(RpcHeaders rpcHeaders,
                                   SessionUpdater sessionUpdater,
                                   Function<RpcHeaders, Single<T>> request) {

        return accessTokenSingle
                .flatMap(state -> {
                    RpcHeaders accessHeaders = rpcHeaders.toBuilder()
                            .access(state.accessHash())
                            .build();

                    return request.apply(accessHeaders);
                })
                .doOnSuccess(t -> updateSessionId(t, sessionUpdater));

    }
}
