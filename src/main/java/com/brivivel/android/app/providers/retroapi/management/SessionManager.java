/*
 * Produces the session id that requests carry, taking it from local storage when present and
 * otherwise obtaining one from the server and saving it. Without a stored device id it registers
 * the device and stores both returned ids; with one, it asks the server to restore a session for
 * that device. One lock guards the pending-lookup handoff and every session write, so concurrent
 * subscribers share a single server round trip.
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.DeviceSessionIdsResponse;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

@AppScope
public class SessionManager {

    /**
     * Shared lock for the pending lookup reference and for saving the session id.
     */
    private final Object sessionIdSyncObj = new Object();
    private final Persister persister;
    private final RpcApiClient rpcApiClient;
    private final RpcHeaders defaultHeaders;

    SessionManager(@ForApplication Persister persister,
                   RpcApiClient rpcApiClient,
                   RpcHeaders defaultHeaders) {

        this.persister = persister;
        this.rpcApiClient = rpcApiClient;
        this.defaultHeaders = defaultHeaders;
    }

    Single<String> getSession(Callable<AccessSettings.State> stateCallable) {

        // Concurrent subscribers share one pending lookup until it terminates
        AtomicReference<Single<String>> sessionSingleRef = new AtomicReference<>();

        // This block runs on every subscription. The reference lives per getSession call, so only
        // subscribers of the same returned Single share a lookup.
        return Single.create(emitter -> {
            synchronized (sessionIdSyncObj) {
                Single<String> sessionSingle = sessionSingleRef.get();

                if (sessionSingle == null) {
                    // doAfterTerminate sits before cache, so it runs once per underlying lookup.
                    // Clearing the reference lets the next subscriber start a fresh lookup, which
                    // then finds the saved id in storage. The lock is reentrant, so a lookup that
                    // finishes synchronously inside this block can still clear the reference.
                    sessionSingle = getLastSession(stateCallable)
                            .doAfterTerminate(() -> {
                                synchronized (sessionIdSyncObj) {
                                    sessionSingleRef.set(null);
                                }
                            })
                            .cache();
                    sessionSingleRef.set(sessionSingle);
                }

                // cache replays the single result, so late joiners get the same id or error
                // without a second server call.
                sessionSingle.subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onSuccess(String t) {
                                emitter.onSuccess(t);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        }
                );
            }
        });
    }

    private Single<String> getLastSession(Callable<AccessSettings.State> stateCallable) {

        // defer makes the storage reads happen at subscription time rather than when the chain is
        // assembled.
        return Single.defer(() -> {
            String session = persister.load(StorageKeys.SESSION_ID);
            if (session != null) {
                return Single.just(session);
            }

            // The state is read only when no session is stored, so a saved session needs no access
            // settings.
            AccessSettings.State state = stateCallable.call();
            String deviceId = persister.load(StorageKeys.DEVICE_ID);
            if (deviceId == null) {
                return registerWithSession(state.accessHash())
                        .doOnSuccess(ids -> {
                            // The device id is saved alongside the session, so later lookups
                            // without a stored session take the restore path instead of
                            // registering again.
                            persister.save(StorageKeys.DEVICE_ID, ids.device);
                            updateSessionId(ids.session);
                        })
                        .map(ids -> ids.session);
            } else {
                return restoreSession(state.accessHash(), deviceId)
                        .doOnSuccess(this::updateSessionId);
            }
        });
    }

    /**
     * This method is public and holds the shared lock, so session writes from outside cannot run
     * while a lookup is being set up.
     */
    public void updateSessionId(String sessionId) {
        synchronized (sessionIdSyncObj) {
            persister.save(StorageKeys.SESSION_ID, sessionId);
        }
    }

    private Single<String> restoreSession(String accessHash, String deviceId) {
        RpcHeaders headers = defaultHeaders.toBuilder()
                .access(accessHash)
                .device(deviceId)
                .build();

        RpcRequest request = new RpcRequest("device.restoreSession");
        // The server replies with the session id as a plain string.
        return rpcApiClient.call(request, String.class, headers);
    }

    private Single<DeviceSessionIdsResponse> registerWithSession(String accessHash) {
        RpcHeaders headers = defaultHeaders.toBuilder()
                .access(accessHash)
                .build();

        RpcRequest request = new RpcRequest(
                "device.registerWithSession",
                Arrays.asList(new Object[]{"android", "v2.7.12.12", "1"}));

        return rpcApiClient.call(request, DeviceSessionIdsResponse.class, headers);
    }
}
