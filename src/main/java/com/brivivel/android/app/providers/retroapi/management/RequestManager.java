/*
 * Sends RPC calls through AccessManager, using headers that carry a session id or only the access
 * hash, and returns RxJava 1 Singles converted from the RxJava 2 chain. Failures of the RPC call
 * itself are also published on a shared error stream that callers can observe.
 */
package com.brivivel.android.app.providers.retroapi.management;

import com.brivivel.android.app.providers.retroapi.management.session.SessionUpdater;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;
import com.brivivel.android.app.rpc.RpcRequest;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

import java.lang.reflect.Type;

import rx.Single;

public class RequestManager {

    private final AccessManager accessManager;
    private final RpcHeaders defaultHeaders;
    private final RpcApiClient rpcClient;
    /**
     * The processor has no replay, so an observer gets only errors raised after it subscribes.
     * Session-lookup errors never arrive here, because they do not pass through rpcCall.
     */
    private final PublishProcessor<Throwable> errors;

    public RequestManager(AccessManager accessManager,
                          RpcHeaders defaultHeaders,
                          RpcApiClient rpcClient) {

        this.accessManager = accessManager;
        this.defaultHeaders = defaultHeaders;
        this.rpcClient = rpcClient;
        errors = PublishProcessor.create();
    }

    /**
     * Returns a builder seeded with the defaults, so callers can add per-request headers before
     * passing them in.
     */
    public RpcHeaders.Builder headersBuilder() {
        return this.defaultHeaders.toBuilder();
    }

    public <T> Single<T> registeredRequest(
            RpcRequest rpcRequest,
            SessionUpdater sessionUpdater,
            RpcHeaders rpcHeadersRequest,
            Type typeResponse) {

        io.reactivex.Single<T> tFunction1 = accessManager.withSession(rpcHeadersRequest, sessionUpdater, headers -> rpcCall(rpcRequest, headers, typeResponse));
        return RxJavaInterop.toV1Single(tFunction1);
    }

    private <T> io.reactivex.Single<T> rpcCall(RpcRequest rpcRequest, RpcHeaders rpcHeaders, Type type) {
        // The error is pushed to the stream and still propagates to the caller.
        return rpcClient.<T>call(rpcRequest, type, rpcHeaders)
                .doOnError(errors::onNext);
    }

    public <T> Single<T> unregisteredRequest(
            RpcRequest rpcRequest,
            SessionUpdater sessionUpdater,
            RpcHeaders rpcHeadersRequest,
            Type typeResponse) {

        io.reactivex.Single<T> tFunction1 = accessManager.noSession(rpcHeadersRequest, sessionUpdater, headers -> rpcCall(rpcRequest, headers, typeResponse));
        return RxJavaInterop.toV1Single(tFunction1);
    }

    public Observable<Throwable> errors() {
        return errors.toObservable();
    }
}
