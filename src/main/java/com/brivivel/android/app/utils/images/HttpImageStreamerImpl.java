package com.brivivel.android.app.utils.images;

import android.net.Uri;

import b.a.a.a.b_2;

import com.brivivel.android.app.utils.rx.RxUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.i.a_2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.t;

public class HttpImageStreamerImpl implements ImageStreamer {
    private final Call okCall;

    HttpImageStreamerImpl(OkHttpClient okHttpClient, Uri imageUri) {
        final t request = new t.a_2()
                .a(imageUri.toString())
                .a();
        this.okCall = okHttpClient.a(request);
    }

    @Override
    public Single<byte[]> getBytes() {
        final Single<Response> response = b_2.a(RxUtils.fromOkCall(okCall));
        return response.b((Function<Response, byte[]>) response1 -> {
            try {
                byte[] bytes = response1.h().e();
                response1.h().close();
                return bytes;
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }).a(a_2.a());
    }
}
