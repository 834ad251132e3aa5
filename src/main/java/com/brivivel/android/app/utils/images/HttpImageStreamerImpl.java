/*
 * Downloads an image over HTTP with OkHttp and emits the response body as bytes. The constructor
 * builds one GET request from the Uri's string form and prepares a single Call. getBytes turns
 * that call into a Single through RxUtils and the RxJava interop bridge, then reads the body on
 * the io scheduler.
 */
package com.brivivel.android.app.utils.images;

import android.net.Uri;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import com.brivivel.android.app.utils.rx.RxUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Request;

public class HttpImageStreamerImpl implements ImageStreamer {
    /**
     * Created once in the constructor and shared by every subscription to getBytes.
     */
    private final Call okCall;

    HttpImageStreamerImpl(OkHttpClient okHttpClient, Uri imageUri) {
        final Request request = new Request.Builder()
                .url(imageUri.toString())
                .build();
        this.okCall = okHttpClient.newCall(request);
    }

    @Override
    public Single<byte[]> getBytes() {
        final Single<Response> response = RxJavaInterop.toV2Single(RxUtils.fromOkCall(okCall));
        return response.map((Function<Response, byte[]>) response1 -> {
            try {
                // Reads the full body into memory, then closes it so the connection is released.
                // An IOException from the read is wrapped so it can leave the map function.
                byte[] bytes = response1.body().bytes();
                response1.body().close();
                return bytes;
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }).subscribeOn(Schedulers.io());
    }
}
