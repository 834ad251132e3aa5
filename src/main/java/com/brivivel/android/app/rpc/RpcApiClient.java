/*
 * Sends JSON-RPC style requests to one fixed HTTPS endpoint and turns each reply into a Single.
 * call builds the HTTP headers on the io scheduler. executeCall serializes the request with
 * Jackson, and post sends it with OkHttp. A successful reply is parsed as RpcSuccess and its
 * result is emitted. Failed replies become SecurityRpcException, TimeoutException or
 * JsonRpcException, chosen by status code and body. Every failure, including serialization errors
 * and exceptions while parsing the reply, reaches the subscriber as an error instead of being
 * thrown.
 */
package com.brivivel.android.app.rpc;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.utils.StethoHelper;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

@AppScope
public class RpcApiClient {

    private final OkHttpClient okHttpClient;

    private static final String INVALID_ACCESS_CODE_MESSAGE = "Invalid Access Code";

    private static final int CODE_PERMISSION_DENIED = 403;
    private static final int CODE_GATEWAY_TIMEOUT = 504;

    // The media type of JSON requests.
    private static final MediaType JSON
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * Every request is POSTed to this single URL; the RPC method name travels in the JSON body.
     */
    private static final HttpUrl URL = HttpUrl.parse("https://api.events.example/v4/");

    final ObjectMapper mapper;

    public RpcApiClient(OkHttpClient okHttpClient,
                        ObjectMapper mapper) {
        // newBuilder returns a separate client with the added interceptor, so the injected client
        // itself is unchanged.
        this.okHttpClient = StethoHelper.applyStethoOnDebug(
                okHttpClient
                        .newBuilder()
                        .addInterceptor(Utils.createDecryptInterceptor())
                        .build());
        this.mapper = mapper;
    }

    public <T> Single<T> call(RpcRequest request, Type resultClass,
                              RpcHeaders headers) {

        // fromCallable defers the header work, so the headers and their signature are built anew
        // on each subscription, on an io thread.
        return Single
                .fromCallable(headers::toHttpHeaders)
                .subscribeOn(Schedulers.io())
                .flatMap(httpHeaders -> executeCall(request, resultClass, httpHeaders));
    }

    private <T> Single<T> executeCall(RpcRequest request, Type resultClass,
                                      Headers httpHeaders) {
        try {
            final String requestJson = mapper.writeValueAsString(request);
            Timber.d("rpc request: [%s]", requestJson);
            return post(requestJson, httpHeaders, resultClass);
        } catch (JsonProcessingException e) {
            // A request Jackson cannot serialize becomes an error Single, so no HTTP call is made.
            return Single.error(e);
        }
    }

    /**
     * Parse response from json to obtain object
     *
     * @param response json to parse
     * @return the result of the successful response
     * @throws IOException if parsing fails by some reason
     */
    @SuppressWarnings("unchecked")
    final <T> T parseResponse(BufferedSource response, Type resultClass) throws IOException {
        // The result type is wrapped as RpcSuccess<resultClass>; for example, String.class reads
        // the body as RpcSuccess<String> and returns its result field. The unchecked cast holds
        // only if the Type passed in matches T.
        JavaType javaType = mapper.getTypeFactory().constructParametricType(RpcSuccess.class,
                mapper.constructType(resultClass));

        // The whole body is read into memory as UTF-8 text before it is parsed.
        RpcSuccess responseObject = mapper.readValue(response.readUtf8(), javaType);
        return (T) responseObject.result;
    }

    private <T> Single<T> post(final String json, final Headers headers, final Type resultClass) {
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(URL)
                .post(body)
                .headers(headers)
                .build();

        Call call = okHttpClient.newCall(request);
        final Single<T> result = Single.create((SingleOnSubscribe<T>) emitter -> {

            //here we are trying to parse response body. If failed, we catch exception in catch block
            //and report error to emitter
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // tryOnError, unlike onError, does nothing if the subscriber has already
                    // disposed, so a late failure after cancel or timeout is not reported anywhere
                    // else.
                    emitter.tryOnError(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // try-with-resources closes the body on every path, including when parsing
                    // throws.
                    try (ResponseBody responseBodyReference = response.body()) {
                        if (response.isSuccessful()) {
                            emitter.onSuccess(parseResponse(responseBodyReference.source(), resultClass));
                        } else {
                            String string = responseBodyReference.string();
                            // A 403 counts as a security error only if the body contains the
                            // invalid access code text; any other 403 goes on to the generic error
                            // parsing below.
                            if (response.code() == CODE_PERMISSION_DENIED
                                    && string.contains(INVALID_ACCESS_CODE_MESSAGE)) {
                                // Invalid Access Code
                                emitter.tryOnError(new SecurityRpcException(string,
                                        json,
                                        response.code()));

                            } else if (response.code() == CODE_GATEWAY_TIMEOUT) {
                                emitter.tryOnError(new TimeoutException(string));

                            } else {

                                // RPC API returns the error in the "error" field. Here we parse it.
                                JsonNode node = mapper.readTree(string);
                                // path returns a missing node instead of null when there is no
                                // "error" field, so treeToValue is still called.
                                JsonNode error = node.path("error");
                                RpcError rpcError = mapper.treeToValue(error, RpcError.class);
                                Timber.d("rpc error: [%s], for request [%s]",
                                        error, json);

                                emitter.tryOnError(new JsonRpcException(rpcError, json));
                            }
                        }
                    } catch (Throwable e) {
                        // Any kind of exceptions cause RPC request handling failure.
                        emitter.tryOnError(e);
                    }
                }
            };

            // Disposing the Single cancels the OkHttp call, which also happens when the timeout
            // below fires.
            emitter.setCancellable(call::cancel);
            call.enqueue(callback);
        });

        // If no reply arrives within one minute, the subscriber gets a TimeoutException and the
        // call is cancelled through the cancellable set above.
        return result
                .timeout(1L, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io());
    }
}
