package com.brivivel.android.app.utils.images;

import android.net.Uri;

import io.reactivex.Single;
import io.reactivex.i.a_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.j;

public class FileImageStreamerImpl implements ImageStreamer {
    private final Uri imageUri;

    FileImageStreamerImpl(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public Single<byte[]> getBytes() {
        return Single.c(() -> {
            InputStream is = null;
            try {
                is = new FileInputStream(imageUri.getPath());
                byte[] bytes = j.a(j.a(is)).r();
                is.close();
                return bytes;
            } catch (Exception ex) {
                //Ignore is closing error
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignore) {
                    }
                }
                throw new RuntimeException(ex);
            }
        }).a(a_2.a());
    }
}
